/*
 * Base activity that fills its window with a RustWebView and saves state through
 * SharedState.sharedInstance. onCreate builds the view, then registers a StateRestorer under
 * STATE_KEY. onSaveInstanceState asks the registry to save everything, and onStateSaving pauses
 * the view.
 */
package com.braronix.kids;

import android.app.Activity;
import android.os.Bundle;

import unnamed.SharedState;
import unnamed.StateRestorer;

/**
 * An activity whose content is a RustWebView. Its state is saved through the shared registry,
 * where the activity's restorer pauses the web view.
 */
public class WryActivity extends Activity {
    /**
     * The key under which this activity's restorer is registered.
     */
    public static final String STATE_KEY = "com.braronix.kids.WryActivity";

    public RustWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built before the restorer is registered, because onStateSaving reads
        // webView.
        webView = new RustWebView(this);
        setContentView(webView);
        SharedState.sharedInstance.register(STATE_KEY, new StateRestorer(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SharedState.sharedInstance.saveAll(outState);
    }

    /**
     * Called while the state is saved. A later WebViewTask of kind 0 resumes the web view.
     */
    public void onStateSaving() {
        webView.onPause();
    }
}
