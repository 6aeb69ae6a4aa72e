/*
 * Receives the result of a WeChat payment. onCreate builds the API object and hands it the
 * launching intent, and onNewIntent does the same for a relaunch; either way the SDK calls back
 * onResp. onResp passes the outcome to the static listener and closes the screen.
 */
package com.caltazo.znfs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens <package>.wxapi.WXPayEntryActivity with the pay result, so this name and package
 * must stay. The result goes to the listener as "0" (paid) or "1" (not paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so that a listener set before WeChat starts this activity reaches the instance the
     * system creates; it stays set until replaced.
     */
    private static OnRespListener onRespListener;
    private IWXAPI api;

    public static void setOnRespListener(OnRespListener listener) {
        onRespListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns the newest result rather than the one the
        // activity was first created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (onRespListener != null) {
            onRespListener.onResp(resp.errCode == 0 ? "0" : "1");
        }
        // Runs whether or not a listener is set, so the screen closes as soon as the result is
        // handled.
        finish();
    }

    public interface OnRespListener {
        void onResp(String status);
    }
}
