/*
 * Shows the web app in the WebView of its parent page activity for the user passed in the intent
 * extra "user", and sets that user's uuid, level and status as cookies both natively and through
 * the page's own WTMP.addCookie. The OrientJS bridge lets the page start a payment, open a share
 * panel or log out. Payment results come back to the page through afterPay, which calls
 * WTMP.showPayStatus. cookieManager and userMapper are assigned only in addCookies, so that hook
 * must run before clearCookies and onFirstLoadOver.
 */
package com.caltazo.znfs.activitis;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.caltazo.znfs.R;
import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.utils.AlipayResult;
import com.caltazo.znfs.utils.JumpItent;
import com.caltazo.znfs.utils.LoginUtil;
import com.caltazo.znfs.utils.Toastutils;
import com.caltazo.znfs.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends WebPageActivity {

    private static final String TAG = "#####";
    /**
     * Set in addCookies and reused by clearCookies and onFirstLoadOver; it stays null until
     * addCookies has run.
     */
    private CookieManager cookieManager;
    /**
     * Logged-in user read from the intent extra "user". It supplies the cookie values and the
     * mobile number that launchShare adds to shared links.
     */
    private UserMapper userMapper;

    @Override
    protected void initJSInterface() {
        webView.addJavascriptInterface(new OrientJS(), "OrientJS");
    }

    @Override
    protected void addCookies() {
        // getExtras() and the "user" parcelable are both dereferenced here with no check, so the
        // starting intent must carry that extra.
        userMapper = getIntent().getExtras().getParcelable("user");
        Log.e(TAG, "开始添加cookie:" +
                "\nuserUuid = " + userMapper.getUuid() +
                "\nuserLevel = " + userMapper.getRoleLevel() +
                "\nuserStatus = " + userMapper.getIsRole());
        cookieManager = CookieManager.getInstance();
        // Each setCookie call stores one name=value pair, so the three values are set with three
        // calls against the same page URL.
        cookieManager.setCookie("http://www.webapp.example/web-html/homepage/index.html",
                "userUuid=" + userMapper.getUuid());
        cookieManager.setCookie("http://www.webapp.example/web-html/homepage/index.html",
                "userLevel=" + userMapper.getRoleLevel());
        cookieManager.setCookie("http://www.webapp.example/web-html/homepage/index.html",
                "userStatus=" + userMapper.getIsRole());
        // Reads the cookies back only so that the log below can report whether they were stored.
        String newCookie = cookieManager.getCookie("http://www.webapp.example/web-html/homepage/index.html");
        // Before Lollipop, CookieManager changes reach storage only through a CookieSyncManager
        // sync. Later versions do not need this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            cookieSyncManager.sync();
        }
        Log.e(TAG, TextUtils.isEmpty(newCookie) ? "cookies添加失败！\ncookies = " + newCookie : "cookies已添加完成！\ncookies = " + newCookie);

    }

    @Override
    protected void clearCookies() {
        cookieManager.removeAllCookie();
    }

    @Override
    protected void onFirstLoadOver() {
        super.onFirstLoadOver();
        Log.e(TAG, "开始使用JS添加cookie:" +
                "\nuserUuid = " + userMapper.getUuid() +
                "\nuserLevel = " + userMapper.getRoleLevel() +
                "\nuserStatus = " + userMapper.getIsRole());
        // Sets the same three values again from inside the loaded page through its WTMP.addCookie
        // function. This can only happen after the first load, once that script exists.
        webView.loadUrl("javascript:WTMP.addCookie('userUuid','" + userMapper.getUuid() + "',7)");
        webView.loadUrl("javascript:WTMP.addCookie('userLevel','" + userMapper.getRoleLevel() + "',7)");
        webView.loadUrl("javascript:WTMP.addCookie('userStatus','" + userMapper.getIsRole() + "',7)");
        String newCookie = cookieManager.getCookie("http://www.webapp.example/web-html/homepage/index.html");
        Log.e(TAG, TextUtils.isEmpty(newCookie) ? "cookies添加失败！\ncookies = " + newCookie : "cookies已添加完成！\ncookies = " + newCookie);
    }


    public class OrientJS {

        @JavascriptInterface
        public void startPay(final String payParams, final String uuid, final String source, final String level, final String type) {
            Log.e(TAG, "成功调起本地js支付方法" +
                    "\npayParams = " + payParams +
                    "\nuuid = " + uuid +
                    "\nsource = " + source +
                    "\nlevel = " + level +
                    "\ntype = " + type);
            // Bridge calls arrive on a WebView background thread, so the payment work is moved to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // type "0" routes to Alipay and "1" to WeChat Pay. Any other value does
                    // nothing and sends no result back to the page.
                    switch (type) {
                        case "0":
                            startAliPay(payParams, uuid, source, level);
                            break;
                        case "1":
                            startWeChatPay(payParams, uuid, source, level);
                            break;
                    }
                }
            });
        }

        @JavascriptInterface
        public void launchShare(final String title, final String text, final String share_url, final String img_url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SHARE_MEDIA[] _displaylist = new SHARE_MEDIA[]{
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QQ
                    };
                    // The target URL gets the user's mobile appended as a query parameter. For
                    // example, a share_url of /p becomes /p?userMobile= followed by the number, or
                    // just /p?userMobile= when userMapper is null.
                    new ShareAction(MainActivity.this)
                            .setDisplayList(_displaylist)
                            .withText(text)
                            .withTitle(title)
                            .withTargetUrl(share_url + "?userMobile=" + (userMapper == null ? "" : userMapper.getMobile()))
                            .withMedia(new UMImage(MainActivity.this, img_url))
                            .setListenerList(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toastutils.show("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toastutils.show("分享失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            })
                            .open();
                }
            });
        }

        @JavascriptInterface
        public void launchShare(final String share_url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SHARE_MEDIA[] _displaylist = new SHARE_MEDIA[]{
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QQ
                    };
                    new ShareAction(MainActivity.this)
                            .setDisplayList(_displaylist)
                            .withText("下载智能防水APP")
                            .withTitle("智能防水")
                            .withTargetUrl(share_url)
                            .withMedia(new UMImage(MainActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon)))
                            .setListenerList(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toastutils.show("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toastutils.show("分享失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            })
                            .open();
                }
            });
        }

        @JavascriptInterface
        public void androidLogout(String logout) {
            Log.e("#########", "退出登录");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs in this order: clear the stored user, wipe the WebView data, open the
                    // login screen, then finish so that back navigation cannot return to the
                    // logged-in page.
                    LoginUtil.clearLocalUser(MainActivity.this);
                    clearWebViewCache();
                    JumpItent.jump(MainActivity.this, LoginActivity.class);
                    finish();
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                String uuid = msg.getData().getString("uuid", "");
                String source = msg.getData().getString("source", "");
                String level = msg.getData().getString("level", "");
                // 判断resultStatus 为9000则代表支付成功
                switch (resultStatus) {
                    // The page receives "0" for success. Any status other than 9000 or 6001 sends
                    // "1".
                    case "9000":
                        afterPay("0", uuid, source, level);
                        break;
                    case "6001":
                        // On cancel the page receives no afterPay call at all; only a toast is
                        // shown.
                        Toastutils.show("取消支付");
                        break;
                    default:
                        afterPay("1", uuid, source, level);
                        break;
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can complete share flows that it started in other
        // activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //------------------------------支付宝支付-------------------------------------------------------
    public void startAliPay(final String payParams, final String uuid, final String source, final String level) {
        Log.e(TAG, "成功调起支付宝支付");
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result goes
        // back through the activity's message handling to handleMessage. Passing true asks the SDK
        // to show its loading view.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MainActivity.this);
                Map<String, String> result = alipay.payV2(payParams, true);
                // Carries the page's identifiers through the background thread so handleMessage
                // can echo them back to the page.
                Bundle b = new Bundle();
                b.putString("uuid", uuid);
                b.putString("source", source);
                b.putString("level", level);
                sendMsg(result, 6, b);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //------------------------------微信支付---------------------------------------------------------
    public void startWeChatPay(String payParams, final String uuid, final String source, final String level) {
        Log.e(TAG, "成功调起微信支付");
        // payParams must be JSON holding the keys partnerid, prepayid, package, noncestr,
        // timestamp and sign. Each value is copied into the matching PayReq field.
        JSONObject payParamsMap = JSONObject.parseObject(payParams);
        IWXAPI msgApi = WXAPIFactory.createWXAPI(MyApplication.getContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payParamsMap.getString("partnerid");
        request.prepayId = payParamsMap.getString("prepayid");
        request.packageValue = payParamsMap.getString("package");
        request.nonceStr = payParamsMap.getString("noncestr");
        request.timeStamp = payParamsMap.getString("timestamp");
        request.sign = payParamsMap.getString("sign");
        // The listener is registered on WXPayEntryActivity before sendReq so the response callback
        // can reach this payment's uuid, source and level. The status string it receives is passed
        // to the page unchanged.
        WXPayEntryActivity.setOnRespListener(new WXPayEntryActivity.OnRespListener() {
            @Override
            public void onResp(String status) {
                afterPay(status, uuid, source, level);
            }
        });
        msgApi.sendReq(request);
    }

    //------------------------------支付后调用js函数通知网页支付完成---------------------------------
    public void afterPay(String status, String uuid, String source, String level) {
        Log.e(TAG, "调起js支付之后的回调" +
                "\nstatus = " + status +
                "\nuuid = " + uuid +
                "\nsource = " + source +
                "\nlevel = " + level);
        Log.e(TAG, "开始调用H5中的JS支付完成方法");
        // Values are inserted between single quotes in the script URL, which calls the page's
        // WTMP.showPayStatus(status, uuid, source, level).
        webView.loadUrl("javascript:WTMP.showPayStatus('" + status + "','" + uuid + "','" + source + "','" + level + "')");
    }

    public void clearWebViewCache() {
        // Passing true also removes the disk cache files. LOAD_NO_CACHE then makes later loads
        // skip the cache entirely.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Removes the app's app_webview directory under its data folder as well, together with the
        // WebView data stored there.
        File file = new File("data/data/" + getPackageName() + "/app_webview");
        if (file.exists()) {
            deleteFile(file);
        }
        // createInstance prepares the cookie sync manager before all cookies are removed, a step
        // older Android versions need.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Works recursively: children are deleted first and the last delete removes the entry itself.
     * A directory can only be removed after its children are gone.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

}
