// Stand-in for the XG push SDK's XGPushClickedResult (a push service that cannot be had here): the app reads nothing from it.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
