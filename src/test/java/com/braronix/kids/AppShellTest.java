/*
 * Robolectric tests of the app shell, each driven through real controllers. A service command has
 * to arrive at the activity's WebView as one escaped script, and saving instance state must pause
 * that WebView until a WebViewTask script runs. The registry has to save the restarter's class
 * list, and WebViewTask's third argument chooses between loading a URL and loading HTML.
 */
package com.braronix.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ComponentRegistry;
import unnamed.StateRestorer;
import unnamed.WebViewTask;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void commandReachesPageEscaped() {
        // The activity is set up first so that the command has a page to reach; the service is
        // created only, and the command arrives as start id 1.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceController<MusicPlaybackService> service = Robolectric.buildService(MusicPlaybackService.class).create();
        service.withIntent(new Intent(MusicPlaybackService.ACTION_COMMAND)
                .putExtra(MusicPlaybackService.EXTRA_COMMAND, "seek")
                .putExtra(MusicPlaybackService.EXTRA_POSITION, 4200L)).startCommand(0, 1);
        // The script is evaluated on the main looper, so the assertion can only see it after the
        // looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView page = shadowOf(activity.get().webView);
        // The position is printed as a bare number (4200) inside detail, while the command becomes
        // a quoted string.
        assertEquals("window.dispatchEvent(new CustomEvent(\"media-command\","
                + " {detail: {command: \"seek\", position: 4200}}));", page.getLastEvaluatedJavascript());

        // A quote and a newline come out as backslash escapes, so the command stays one valid
        // string literal inside the script.
        MusicPlaybackService.dispatchCommand(0L, "a\"b\n");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getLastEvaluatedJavascript().contains("command: \"a\\\"b\\n\", position: 0"));

        activity.destroy();
        // Destroying the activity must also clear the static listener.
        assertNull(MusicPlaybackService.commandListener);
    }

    @Test
    public void savingStatePausesWebViewUntilAScriptRuns() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        RustWebView webView = activity.get().webView;
        Bundle saved = new Bundle();
        // Saving state pauses the WebView and writes WryActivity.STATE_KEY, and nothing resumes
        // the view until a task runs.
        activity.saveInstanceState(saved);
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        assertTrue(saved.containsKey(WryActivity.STATE_KEY));
        assertFalse(shadowOf(webView).wasOnResumeCalled());
        // A kind 0 task with a script body is what resumes the paused view.
        new WebViewTask(webView, "1", 0).run();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        activity.destroy();
    }

    @Test
    public void restarterSavesItsClassList() {
        ComponentRegistry registry = new ComponentRegistry(1);
        StateRestorer restorer = new StateRestorer(registry);
        ((LinkedHashSet) restorer.source).add("com.example.Part");
        Bundle saved = new Bundle();
        registry.saveAll(saved);
        assertEquals(Arrays.asList("com.example.Part"),
                saved.getBundle("androidx.savedstate.Restarter").getStringArrayList("classes_to_restore"));
    }

    @Test
    public void webViewTaskLoadsUrlOrHtml() {
        RustWebView webView = new RustWebView(RuntimeEnvironment.getApplication());
        // Kind 1 loads the string as a URL; kind 2 loads it as data with MIME type text/html.
        new WebViewTask(webView, "https://example.invalid/", 1).run();
        assertEquals("https://example.invalid/", shadowOf(webView).getLastLoadedUrl());
        new WebViewTask(webView, "<p>hi</p>", 2).run();
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("<p>hi</p>", data.data);
        assertEquals("text/html", data.mimeType);
    }
}
