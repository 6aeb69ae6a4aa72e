/*
 * Tests MainActivity's web page and its JavaScript bridge. Before each test a user is saved and
 * passed in the way login does it, and the WebView and its "OrientJS" bridge object are looked up.
 * Tests call bridge methods directly. They read the outcome from the last URL loaded into the
 * shadow WebView, from toasts, from logs or from the started activity.
 */
package com.caltazo.znfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.caltazo.znfs.activitis.LoginActivity;
import com.caltazo.znfs.activitis.MainActivity;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.utils.LoginUtil;
import com.caltazo.znfs.wxapi.WXEntryActivity;
import com.caltazo.znfs.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Cookies are read for this page's address.
     */
    private static final String HOMEPAGE = "http://www.webapp.example/web-html/homepage/index.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WebView webView;
    private MainActivity.OrientJS js;

    @Before
    public void startAsLoginDoes() {
        UserMapper user = new UserMapper();
        user.setUuid("u-9");
        user.setRoleLevel("2");
        user.setIsRole("1");
        user.setMobile("13800000009");
        LoginUtil.saveLocalUser(app, user);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("user", user)).setup().get();
        // Relies on the WebView being the first child of the content view.
        webView = (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        js = (MainActivity.OrientJS) web().getJavascriptInterface("OrientJS");
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    /**
     * Waits for the status call to be injected, checks its arguments, then reloads the homepage so
     * the next wait cannot match this stale status URL.
     */
    private void awaitPayStatus(String expected) {
        TestSupport.await(() -> web().getLastLoadedUrl().startsWith("javascript:WTMP.showPayStatus"));
        assertEquals("javascript:WTMP.showPayStatus(" + expected + ")", web().getLastLoadedUrl());
        webView.loadUrl(HOMEPAGE);
    }

    @Test
    public void cookiesAreSetAndHomepageLoadsThenJsCookiesOnFirstLoadOnly() {
        String cookies = CookieManager.getInstance().getCookie(HOMEPAGE);
        // Before loading, the user's uuid, role level and isRole are written as the userUuid,
        // userLevel and userStatus cookies.
        assertTrue(cookies, cookies.contains("userUuid=u-9") && cookies.contains("userLevel=2") && cookies.contains("userStatus=1"));
        assertEquals(HOMEPAGE, web().getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The shadow WebView does not run pages, so onPageFinished is called by hand. The first
        // finish injects the addCookie call. The second one loads nothing new, so the last URL
        // stays the homepage.
        web().getWebViewClient().onPageFinished(webView, HOMEPAGE);
        assertEquals("javascript:WTMP.addCookie('userStatus','1',7)", web().getLastLoadedUrl());
        webView.loadUrl(HOMEPAGE);
        web().getWebViewClient().onPageFinished(webView, HOMEPAGE);
        assertEquals(HOMEPAGE, web().getLastLoadedUrl());
    }

    @Test
    public void alipayEndsInShowPayStatus() {
        // The last argument "0" selects Alipay. With PayTask's default result "4000" the status is
        // '1', followed by the order id and the next two arguments.
        js.startPay("order=1", "o-1", "web", "2", "0");
        awaitPayStatus("'1','o-1','web','2'");
        try {
            // Result "9000" reports status '0'. "6001" only toasts a cancel and injects no status
            // call.
            PayTask.setResultStatus("9000");
            js.startPay("order=2", "o-2", "web", "2", "0");
            awaitPayStatus("'0','o-2','web','2'");
            PayTask.setResultStatus("6001");
            js.startPay("order=3", "o-3", "web", "2", "0");
            TestSupport.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores "4000" even if a step fails, so other tests start from the default result.
            PayTask.setResultStatus("4000");
        }
    }

    @Test
    public void weChatPayAnswersThroughWXPayEntryActivity() {
        String params = "{\"partnerid\":\"p\",\"prepayid\":\"wx-1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        // Argument "1" selects WeChat Pay. The result comes back by starting WXPayEntryActivity
        // through the application, and building that activity delivers it, after which the
        // activity finishes.
        js.startPay(params, "o-4", "web", "2", "1");
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        awaitPayStatus("'1','o-4','web','2'");
        try {
            // An error code of 0 turns the result into status '0'; the finally block restores -1.
            WXAPIFactory.setPayErrCode(0);
            js.startPay(params, "o-5", "web", "2", "1");
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            awaitPayStatus("'0','o-5','web','2'");
        } finally {
            WXAPIFactory.setPayErrCode(-1);
        }
    }

    @Test
    public void bothShareFormsReportTheirOutcome() {
        // The four-argument form appends the saved user's mobile as userMobile to the shared link.
        // Each share writes one log entry under the "ShareAction" tag, read here by index.
        js.launchShare("标题", "内容", "http://share.example/p", "http://img.example/a.png");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("title=标题 text=内容 url=http://share.example/p?userMobile=13800000009"));
        // The one-argument form shares only the link, with a 48x48 bitmap as its image.
        js.launchShare("http://share.example/app");
        shared = ShadowLog.getLogsForTag("ShareAction").get(1).msg;
        assertTrue(shared, shared.contains("url=http://share.example/app image=bitmap 48x48"));
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        // Logout clears the saved user, opens LoginActivity, finishes this screen, clears the
        // WebView cache and removes the cookies.
        js.androidLogout("");
        assertFalse(LoginUtil.checkLocalUser(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(web().wasClearCacheCalled());
        assertNull(CookieManager.getInstance().getCookie(HOMEPAGE));
    }
}
