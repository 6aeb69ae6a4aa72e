/*
 * Login screen. On startup, if a locally stored user exists, it jumps straight to MainActivity
 * with that user; otherwise it prefills the last account typed. Two text watchers keep the login
 * button enabled only while both fields are non-empty. A login saves the account to preferences,
 * sends the request, and receives the result through sendMsg with what = 1. responseLogin then
 * stores the user and opens MainActivity, or re-enables the button and shows the error. Pressing
 * back twice within two seconds exits.
 */
package com.caltazo.znfs.activitis;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltazo.znfs.R;
import com.caltazo.znfs.base.BaseActivity;
import com.caltazo.znfs.base.C;
import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.networks.commons.NetWorkManager;
import com.caltazo.znfs.networks.commons.WtResponse;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.networks.request.LoginRequest;
import com.caltazo.znfs.networks.response.LoginResponse;
import com.caltazo.znfs.utils.JumpItent;
import com.caltazo.znfs.utils.LoginUtil;
import com.caltazo.znfs.utils.Toastutils;

/**
 * <p/>
 * 登录
 */
public class LoginActivity extends BaseActivity {


    @Bind(R.id.out_iv)
    ImageView outIv;
    @Bind(R.id.account_et)
    EditText accountEt;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.forget_tv)
    TextView forgetTv;
    @Bind(R.id.login_bt)
    Button loginBt;
    @Bind(R.id.register_tv)
    TextView registerTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Execution continues after this jump, so the account prefill below still runs even when a
        // stored user was found.
        if (LoginUtil.checkLocalUser(this)) {
            Bundle user = new Bundle();
            user.putParcelable("user", LoginUtil.getLocalUser(this));
            JumpItent.jump(this, MainActivity.class, true, user);
        }
        // This same preferences file and "account" key are written by requestLogin and read by
        // ForgetActivity.
        SharedPreferences sharedPreferences = getSharedPreferences("DFBH_ZNFS", MODE_PRIVATE);
        String local_account = sharedPreferences.getString("account", "");
        if (!TextUtils.isEmpty(local_account)) {
            accountEt.setText(local_account);
            passwordEt.requestFocus();
        }
    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void initListener() {
        // Each watcher checks its own text together with the other field. For example, account "a"
        // with an empty password closes the button; typing "x" as the password opens it. Clearing
        // either field closes it again.
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && passwordEt.getText().length() > 0) {
                    openLoginBt();
                } else {
                    closeLoginBt();
                }
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && accountEt.getText().length() > 0) {
                    openLoginBt();
                } else {
                    closeLoginBt();
                }
            }
        });
        outIv.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        // Only clickability is set here; the button's starting appearance comes from the layout
        // until the first edit calls openLoginBt or closeLoginBt.
        loginBt.setClickable(false);
    }

    /**
     * Clickability, background and text color always change together, so the enabled look matches
     * whether taps are accepted.
     */
    private void openLoginBt() {
        loginBt.setClickable(true);
        loginBt.setBackgroundResource(R.drawable.btn_login_selector);
        loginBt.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void closeLoginBt() {
        loginBt.setClickable(false);
        loginBt.setBackgroundResource(R.drawable.btn_disable_big);
        loginBt.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping this image only closes the keyboard.
            case R.id.out_iv:
                C.fun.closeKeyBoard(this, accountEt.getWindowToken());
                break;
            case R.id.forget_tv://忘记密码
                JumpItent.jump(this, ForgetActivity.class);
                break;
            case R.id.login_bt://登录
                C.fun.closeKeyBoard(this, accountEt.getWindowToken());
                requestLogin();
                break;
            case R.id.register_tv://注册
                JumpItent.jump(this, RegisterActivity.class);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1://登录
                responseLogin(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Time of the last back press that showed the exit hint. Its starting value of 0 makes the
     * first press always show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished by the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void ExitApp() {
        // Example: a press at t = 10000 shows the hint and stores 10000. A press at 11500 gives
        // 1500, which is at most 2000, so the screen finishes. A press at 12500 would give 2500,
        // so the hint shows again and the timer restarts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toastutils.show("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void requestLogin() {
        // Blocks repeated submissions while the request runs; responseLogin re-enables it only on
        // failure. Editing either field also re-enables it through the text watchers.
        loginBt.setClickable(false);
        SharedPreferences sharedPreferences = getSharedPreferences("DFBH_ZNFS", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The account is saved before the request, whatever the outcome. Later prefills therefore
        // show even an account whose login failed; commit writes it synchronously.
        edit.putString("account", accountEt.getText().toString());
        edit.commit();

        MyApplication.getNetWorkManager().request(new LoginRequest(accountEt.getText().toString(), passwordEt.getText().toString()), new NetWorkManager.IFinishedResponse() {
            @Override
            public void onFinished(WtResponse wtResponse, String msg) {
                // what = 1 makes handleMessage call responseLogin.
                sendMsg(wtResponse, msg, 1);
            }
        });
    }

    private void responseLogin(Message msg) {
        WtResponse response = (WtResponse) msg.obj;

        if (response.getCode().equals("1")) {
            // On success, the response object is expected to be a LoginResponse carrying the user
            // data.
            LoginResponse loginResponse = (LoginResponse) response;
            UserMapper user = loginResponse.getData();
            // The user is persisted through LoginUtil, the same helper initData queries to skip
            // this screen on a later start.
            LoginUtil.saveLocalUser(this, user);
            Toastutils.show("登录成功");
            Bundle data = new Bundle();
            data.putParcelable("user", user);
            JumpItent.jump(this, MainActivity.class, true, data);
        } else {
            loginBt.setClickable(true);
            // The error text is read from the message's data bundle under "msg".
            String error_msg = msg.getData().getString("msg");
            Toastutils.show(error_msg);
        }
    }
}
