package com.caltazo.znfs.activitis;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltazo.znfs.base.BaseActivity;

/**
 * A screen that is a WebView of the web homepage: subclasses add their JavaScript bridge and
 * cookies before it loads, act once the first page has finished and clear the cookies at the end.
 */
public abstract class WebPageActivity extends BaseActivity {
    protected static final String HOMEPAGE = "http://www.webapp.example/web-html/homepage/index.html";

    protected WebView webView;
    /**
     * Set by the first finished page, so onFirstLoadOver runs once and not for every later page.
     */
    private boolean firstLoadOver = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = new WebView(this);
        setContentView(webView);
        // Needed by the JavaScript bridge that initJSInterface adds.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!firstLoadOver) {
                    firstLoadOver = true;
                    onFirstLoadOver();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Bridge and cookies go in before loadUrl so the first page already sees them. webView
        // exists because initView ran first.
        initJSInterface();
        addCookies();
        webView.loadUrl(HOMEPAGE);
    }

    @Override
    protected void initControl() {
    }

    @Override
    protected void initListener() {
    }

    protected abstract void initJSInterface();

    protected abstract void addCookies();

    protected abstract void clearCookies();

    protected void onFirstLoadOver() {
    }

    @Override
    protected void onDestroy() {
        // Cookies are cleared before the activity is torn down.
        clearCookies();
        super.onDestroy();
    }
}
