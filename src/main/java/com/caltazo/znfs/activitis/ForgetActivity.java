/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then
 * submits that code with a new password. Both network calls go through the app's NetWorkManager.
 * Their callbacks hand results to sendMsg with a what value, 3 for the code request and 4 for the
 * reset. handleMessage then routes each result to the matching response method, which updates the
 * UI. The phone number is captured only when the code button is pressed, so the reset uses that
 * number rather than whatever the field holds at submit time.
 */
package com.caltazo.znfs.activitis;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltazo.znfs.R;
import com.caltazo.znfs.base.BaseActivity;
import com.caltazo.znfs.base.C;
import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.networks.commons.NetWorkManager;
import com.caltazo.znfs.networks.commons.WtResponse;
import com.caltazo.znfs.networks.request.CodeRequest;
import com.caltazo.znfs.networks.request.ForgetRequest;
import com.caltazo.znfs.utils.StringFormatUtil;
import com.caltazo.znfs.utils.Toastutils;
import com.caltazo.znfs.views.TitleView;

/**
 * <p/>
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.code_bt)
    Button codeBt;
    @Bind(R.id.code_et)
    EditText codeEt;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.blank_v)
    View blankV;
    @Bind(R.id.done_bt)
    Button doneBt;

    /**
     * Text of the phone field at the last code-button press, captured before it is validated. It
     * stays "" until then, and requestForget re-validates it.
     */
    private String mPhone = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        title.setTitle("忘记密码");
        title.setBackListener(this);
    }

    @Override
    protected void initData() {
        // Same preferences file and key that LoginActivity.requestLogin writes, so the last
        // account tried at login prefills the phone field. This prefill does not set mPhone; the
        // code button must still be pressed.
        SharedPreferences sharedPreferences = getSharedPreferences("DFBH_ZNFS", MODE_PRIVATE);
        String local_account = sharedPreferences.getString("account", "");
        if (!TextUtils.isEmpty(local_account)) {
            phoneEt.setText(local_account);
            codeEt.requestFocus();
        }
    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void initListener() {
        codeBt.setOnClickListener(this);
        blankV.setOnClickListener(this);
        doneBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back control of the title view, which reports to this listener through
            // setBackListener. The keyboard is closed first, using the phone field's window token,
            // before the screen finishes.
            case R.id.title_back_tv:
                C.fun.closeKeyBoard(this, phoneEt.getWindowToken());
                finish();
                break;
            case R.id.code_bt://获取验证码
                requestCode();
                break;
            case R.id.done_bt://重置密码
                requestForget();
                break;
            // Tapping the blank area only dismisses the keyboard.
            case R.id.blank_v:
                C.fun.closeKeyBoard(this, phoneEt.getWindowToken());
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3://获取验证码
                responseCode(msg);
                break;
            case 4://忘记密码
                responseForget(msg);
                break;
        }
        // Every message, handled here or not, is also passed on to the base class.
        return super.handleMessage(msg);
    }

    private void requestCode() {
        mPhone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            Toastutils.show("请输入手机号");
            return;
        } else if (!StringFormatUtil.cellCheck(mPhone)) {
            Toastutils.show("手机号格式不正确");
            return;
        }
        // The button is greyed and made unclickable before the request so repeated taps cannot
        // send another code request. Only a failure in responseCode restores it.
        codeBt.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        codeBt.setClickable(false);
        MyApplication.getNetWorkManager().request(new CodeRequest(mPhone), new NetWorkManager.IFinishedResponse() {
            @Override
            public void onFinished(WtResponse wtResponse, String msg) {
                // Forwards the result with what = 3 so that handleMessage calls responseCode.
                sendMsg(wtResponse, msg, 3);
            }
        });
    }

    private void responseCode(Message msg) {
        WtResponse response = (WtResponse) msg.obj;
        // A response code of "1" counts as success in both handlers here. On success the button is
        // handed to C.fun.startCountDown instead of being re-enabled directly.
        if (response.getCode().equals("1")) {
            C.fun.startCountDown(codeBt, R.color.window_bg, R.color.text_gray_dark, R.color.window_bg, R.color.text_gray);
        } else {
            // Restores the dark text and clickability that requestCode removed, then shows the
            // server message taken from the response object.
            codeBt.setTextColor(ContextCompat.getColor(this, R.color.text_gray_dark));
            codeBt.setClickable(true);
            Toastutils.show(response.getMsg());
        }
    }

    private void requestForget() {
        String code = codeEt.getText().toString();
        String password = passwordEt.getText().toString();

        // Checks mPhone, not the field. For example, if the user requests a code for one number
        // and then edits the field, the reset still goes to the first number. With no code
        // requested yet, mPhone is "", so this message asks for both.
        if (TextUtils.isEmpty(mPhone)) {
            Toastutils.show("请输入手机号并获取验证码");
            return;
        } else if (!StringFormatUtil.cellCheck(mPhone)) {
            Toastutils.show("手机号格式不正确");
            return;
        } else if (TextUtils.isEmpty(code)) {
            Toastutils.show("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(password)) {
            Toastutils.show("请输入新的密码");
            return;
        }
        MyApplication.getNetWorkManager().request(new ForgetRequest(mPhone, code, password), new NetWorkManager.IFinishedResponse() {
            @Override
            public void onFinished(WtResponse wtResponse, String msg) {
                // what = 4 routes the result to responseForget.
                sendMsg(wtResponse, msg, 4);
            }
        });
    }

    private void responseForget(Message msg) {
        WtResponse response = (WtResponse) msg.obj;
        if (response.getCode().equals("1")) {
            Toastutils.show("修改成功");
            // Success closes this screen and returns to whichever activity opened it.
            finish();
        } else {
            // Unlike responseCode, the error text here comes from the message's data bundle under
            // "msg", not from the response object.
            String message = msg.getData().getString("msg");
            Toastutils.show(message);
        }
    }
}
