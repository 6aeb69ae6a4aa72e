// Stand-in for UMeng share's UMImage (no social app can be had here): an image from a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String description;

    public UMImage(Context context, String url) {
        description = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        description = bitmap == null ? "no bitmap" : "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Override
    public String toString() {
        return description;
    }
}
