// Stand-in for the XG push service's message manager (a push service that cannot be had here):
// the two report members that ReportTask calls log the report instead of sending it.
package com.tencent.android.tpush.service.c;

import android.content.Context;
import android.util.Log;

public class a {
    static void access$3300(a manager, Context context, Object report) {
        Log.i("SrvMessageManager", "report " + report);
    }

    static void access$3400(a manager, Context context, long msgId) {
        Log.i("SrvMessageManager", "report " + msgId);
    }
}
