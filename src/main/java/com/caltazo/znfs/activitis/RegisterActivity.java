/*
 * Registration screen. The user enters a phone number and requests an SMS code, then enters the
 * code and a password, picks an identity from a popup and a region from a three-level address
 * picker, and submits. Both network calls answer on a background thread, so each hands its reply
 * to sendMsg, which brings it to handleMessage on the main thread under what 3 (code) or 2
 * (register). A code must be requested before registering, because only requestCode fills mPhone.
 * On success the user is saved locally, passed to MainActivity in the extras, and this screen is
 * finished.
 */
package com.caltazo.znfs.activitis;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltazo.znfs.R;
import com.caltazo.znfs.base.BaseActivity;
import com.caltazo.znfs.base.C;
import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.networks.commons.NetWorkManager;
import com.caltazo.znfs.networks.commons.WtResponse;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.networks.request.CodeRequest;
import com.caltazo.znfs.networks.request.RegisterRequest;
import com.caltazo.znfs.networks.response.RegisterResponse;
import com.caltazo.znfs.popup.ChooseIdentityPopup;
import com.caltazo.znfs.utils.JumpItent;
import com.caltazo.znfs.utils.LoginUtil;
import com.caltazo.znfs.utils.StringFormatUtil;
import com.caltazo.znfs.utils.Toastutils;
import com.caltazo.znfs.views.TitleView;
import com.caltazo.znfs.views.picter.DBManager;
import com.caltazo.znfs.views.picter.wheelpicker.picker.AddressPicker;

/**
 * <p/>
 * 注册
 */
public class RegisterActivity extends BaseActivity {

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
    @Bind(R.id.identity_tv)
    TextView identityTv;
    @Bind(R.id.region_tv)
    TextView regionTv;
    @Bind(R.id.blank_v)
    View blankV;
    @Bind(R.id.done_bt)
    Button doneBt;

    /**
     * Set only by requestCode, so the register request uses the number the code was sent to.
     */
    private String mPhone = "";
    /**
     * Empty until an identity is chosen in ChooseIdentityPopup. requestRegister refuses to send
     * while it is empty.
     */
    private String roleId = "";
    /**
     * provinceId, cityId and areaId are set together in one address-picker callback. That is why
     * requestRegister checks only provinceId.
     */
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks the views up in the layout
        // just set.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        title.setTitle("注册");
        // onClick handles the back press under R.id.title_back_tv.
        title.setBackListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void initListener() {
        // All five views report to onClick. Tapping blankV does nothing but hide the keyboard.
        codeBt.setOnClickListener(this);
        identityTv.setOnClickListener(this);
        regionTv.setOnClickListener(this);
        blankV.setOnClickListener(this);
        doneBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_tv:
                C.fun.closeKeyBoard(this, phoneEt.getWindowToken());
                finish();
                break;
            case R.id.code_bt://获取验证码
                requestCode();
                break;
            case R.id.identity_tv://选择身份
                C.fun.closeKeyBoard(this, phoneEt.getWindowToken());
                new ChooseIdentityPopup(this, new ChooseIdentityPopup.OnChooseListener() {
                    @Override
                    public void onChoose(String id, String name) {
                        roleId = id;
                        identityTv.setText(name);
                    }
                }).showAtLocation(view);
                break;
            case R.id.region_tv://选择地区
                C.fun.closeKeyBoard(this, phoneEt.getWindowToken());
                // AddressPicker.makeCenterView throws on an empty province list, so that case is
                // stopped here with a toast instead.
                List<AddressPicker.Province> provinces = DBManager.getInstance().getProvinceList();
                if (provinces.isEmpty()) {
                    Toastutils.show("地区数据加载失败");
                    break;
                }
                AddressPicker picker = new AddressPicker(this, provinces);
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                        // The three ids are stored together. The label shows the three names
                        // joined by single spaces.
                        provinceId = province.getAreaId();
                        cityId = city.getAreaId();
                        areaId = county.getAreaId();
                        regionTv.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                    }
                });
                picker.show();
                break;
            case R.id.done_bt://注册
                requestRegister();
                break;
            case R.id.blank_v:
                C.fun.closeKeyBoard(this, phoneEt.getWindowToken());
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // These what values match the ones requestCode (3) and requestRegister (2) pass to
        // sendMsg.
        switch (msg.what) {
            case 3://获取验证码
                responseCode(msg);
                break;
            case 2://注册
                responseRegister(msg);
                break;
        }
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
        // The button is greyed and made unclickable before the request, so a second code can't be
        // requested while one is pending. responseCode makes it clickable again if the request
        // fails.
        codeBt.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        codeBt.setClickable(false);
        // onFinished runs off the main thread, so the reply is only forwarded to the handler here.
        MyApplication.getNetWorkManager().request(new CodeRequest(mPhone), new NetWorkManager.IFinishedResponse() {
            @Override
            public void onFinished(WtResponse wtResponse, String msg) {
                sendMsg(wtResponse, msg, 3);
            }
        });
    }

    /**
     * On code "1", the button runs a 60 s countdown that gives back its click at the end. On any
     * other code it is clickable again at once, and the server's message is shown.
     */
    private void responseCode(Message msg) {
        WtResponse response = (WtResponse) msg.obj;
        if (response.getCode().equals("1")) {
            C.fun.startCountDown(codeBt, R.color.window_bg, R.color.text_gray_dark, R.color.window_bg, R.color.text_gray);
        } else {
            codeBt.setTextColor(ContextCompat.getColor(this, R.color.text_gray_dark));
            codeBt.setClickable(true);
            Toastutils.show(response.getMsg());
        }
    }

    /**
     * The checks run in the order below and stop at the first failure, so only one toast appears.
     */
    private void requestRegister() {
        String code = codeEt.getText().toString();
        String password = passwordEt.getText().toString();

        // mPhone is checked, not phoneEt. If no code was ever requested, mPhone is still empty. If
        // the field was edited after the request, the number the code went to is still the one
        // used.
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
            Toastutils.show("请输入密码");
            return;
        } else if (TextUtils.isEmpty(roleId)) {
            Toastutils.show("请选择身份");
            return;
        } else if (TextUtils.isEmpty(provinceId)) {
            Toastutils.show("请选择地区");
            return;
        }
        // The reply arrives on a background thread and goes to handleMessage under what 2.
        MyApplication.getNetWorkManager().request(new RegisterRequest(mPhone, code, password, roleId, provinceId, cityId, areaId), new NetWorkManager.IFinishedResponse() {
            @Override
            public void onFinished(WtResponse wtResponse, String msg) {
                sendMsg(wtResponse, msg, 2);
            }
        });
    }

    private void responseRegister(Message msg) {
        WtResponse response = (WtResponse) msg.obj;
        // On code "1" the reply can be cast to RegisterResponse, because NetWorkManager parses a
        // RegisterRequest reply into the class named like it.
        if (response.getCode().equals("1")) {
            UserMapper user = ((RegisterResponse) response).getData();
            LoginUtil.saveLocalUser(this, user);
            Toastutils.show("注册成功");
            Bundle data = new Bundle();
            data.putParcelable("user", user);
            // true finishes this screen, so pressing back from MainActivity does not return to
            // registration.
            JumpItent.jump(this, MainActivity.class, true, data);
        } else {
            // The Bundle's "msg" is the reply's msg, put there by sendMsg.
            Toastutils.show(msg.getData().getString("msg"));
        }
    }
}
