package com.caltazo.znfs.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of every screen: onCreate runs initView, initData, initControl and initListener in turn;
 * results of background work come back to handleMessage on the main thread through sendMsg.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread calls
     * sendMsg.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate and again in onResume, so it follows the screen in front, also after
        // going back to one.
        MyApplication.setBaseActivity(this);
        initView(savedInstanceState);
        initData();
        initControl();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setBaseActivity(this);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initControl();

    protected abstract void initListener();

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Sends obj to handleMessage under what, with msg in the data Bundle under "msg".
     */
    public void sendMsg(Object obj, String msg, int what) {
        Bundle data = new Bundle();
        data.putString("msg", msg);
        sendMsg(obj, what, data);
    }

    /**
     * data replaces any data on the pooled Message, and what and obj travel with it.
     */
    public void sendMsg(Object obj, int what, Bundle data) {
        Message message = handler.obtainMessage(what, obj);
        message.setData(data);
        handler.sendMessage(message);
    }
}
