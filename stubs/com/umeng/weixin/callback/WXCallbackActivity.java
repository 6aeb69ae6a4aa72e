// Stand-in for UMeng's WeChat callback entry (no WeChat can be had here): it takes WeChat's
// callback intent, logs it and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs and closes; UMeng's handles WeChat's reply.
        Log.i("WXCallbackActivity", "callback " + getIntent());
        finish();
    }
}
