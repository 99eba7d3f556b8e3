/*
 * Connects MusicPlaybackService to the web page. While this activity lives it is the service's
 * static command listener, and each command becomes a script run in the web view. The base
 * onCreate builds webView before the listener is set, so the view exists by the time a command can
 * arrive.
 */
package com.braronix.kids;

import android.os.Bundle;

import unnamed.CommandListener;
import unnamed.StringEscaper;
import unnamed.WebViewTask;

/**
 * The launcher activity. While it lives, each playback command reaches its page as a window
 * CustomEvent named "media-command".
 */
public final class MainActivity extends WryActivity implements CommandListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicPlaybackService.commandListener = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so a newer instance that registered
        // in its own onCreate keeps the role when an older one is destroyed after it.
        if (MusicPlaybackService.commandListener == this) {
            MusicPlaybackService.commandListener = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCommand(String command, long position) {
        // For command "seek" at 5000 this gives an event whose detail is {command: "seek",
        // position: 5000}.
        String script = "window.dispatchEvent(new CustomEvent(\"media-command\", {detail: {command: \""
                + new String(StringEscaper.escape(command)) + "\", position: " + position + "}}));";
        // The task is posted through the view, so the script runs on the view's thread whatever
        // thread called onCommand.
        webView.post(new WebViewTask(webView, script, 0));
    }
}
