/*
 * Application subclass holding process-wide statics. It keeps the application context and a single
 * NetWorkManager built from the server_url string and the WtDialogUtil dialog. It also keeps the
 * BaseActivity shown last.
 */
package com.caltazo.znfs.base;

import android.app.Application;
import android.content.Context;

import com.caltazo.znfs.R;
import com.caltazo.znfs.networks.commons.NetWorkManager;
import com.caltazo.znfs.networks.dialog.WtDialogUtil;

public class MyApplication extends Application {
    private static Context context;
    private static NetWorkManager netWorkManager;
    private static BaseActivity baseActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext and getNetWorkManager return null until onCreate has run.
        context = getApplicationContext();
        netWorkManager = new NetWorkManager(getString(R.string.server_url), WtDialogUtil.getInstance());
    }

    public static Context getContext() {
        return context;
    }

    public static NetWorkManager getNetWorkManager() {
        return netWorkManager;
    }

    /**
     * The screen shown last, which the loading dialog is shown over.
     */
    public static BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * BaseActivity sets this in both onCreate and onResume, so it follows whichever screen came
     * forward last.
     */
    static void setBaseActivity(BaseActivity activity) {
        baseActivity = activity;
    }
}
