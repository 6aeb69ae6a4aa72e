// Stand-in for UMeng share's ShareAction (no social app can be had here): open() takes the share
// for the first platform of the display list, logs it under the tag "ShareAction" and reports the
// outcome to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        listener = listeners.length > 0 ? listeners[0] : null;
        return this;
    }

    /**
     * Unlike UMeng, which shows a share board to pick from, this takes the first listed platform
     * and never reports cancel.
     */
    public void open() {
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        if (platform == null || targetUrl == null) {
            Log.w("ShareAction", "nothing to share to");
            if (listener != null) listener.onError(platform, new IllegalStateException("no platform or target url"));
            return;
        }
        Log.i("ShareAction", platform + " title=" + title + " text=" + text + " url=" + targetUrl + " image=" + media);
        if (listener != null) listener.onResult(platform);
    }
}
