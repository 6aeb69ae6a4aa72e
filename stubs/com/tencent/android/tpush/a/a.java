// Stand-in for the XG push SDK's logger (a push service that cannot be had here).
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {
    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }
}
