/*
 * Wraps one WebView. load installs a WebViewClient that loads every followed link into the same
 * view and then loads the given address, so navigation stays inside the screen instead of opening
 * an external browser.
 */
package com.solsatia.godown.activity.report_viewer;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads an address into the screen's WebView and keeps the links it follows inside it.
 */
public class WebViewLoader {

    private final WebView webView;

    public WebViewLoader(Activity activity, WebView webView) {
        this.webView = webView;
    }

    public void load(String url) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
