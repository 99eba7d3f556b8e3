/*
 * A WebView that turns JavaScript on when it is built, so the page and the scripts that
 * WebViewTask passes can both run.
 */
package com.braronix.kids;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows the app's page. JavaScript is on, as the page and evaluateJavascript
 * need it.
 */
public class RustWebView extends WebView {
    public RustWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
