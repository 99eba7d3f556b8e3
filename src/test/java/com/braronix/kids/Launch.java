/*
 * Builds the activity, then starts the service with an update intent carrying the payload
 * property. It waits for any queued cover load and then prints the foreground notification and the
 * session metadata. If a command is given, it finally sends that command and prints the last
 * script the page evaluated. The order matters: the page has to exist before commands arrive, and
 * the cover wait has to finish before the metadata is read.
 */
package com.braronix.kids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadata;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;


/**
 * The start: Robolectric is the host that starts MainActivity and delivers the intents to
 * MusicPlaybackService. Run with mvn -q test -Dtest=Launch -Dpayload='{...}' [-Dcommand=next].
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Either property may be absent: a null payload is still put as the extra, and a null or
        // empty command skips the last step.
        String payload = System.getProperty("payload");
        String command = System.getProperty("command");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<MusicPlaybackService> controller = Robolectric.buildService(MusicPlaybackService.class,
                new Intent(MusicPlaybackService.ACTION_UPDATE).putExtra(MusicPlaybackService.EXTRA_PAYLOAD, payload));
        MusicPlaybackService service = controller.create().startCommand(0, 1).get();
        // The cover is read only to decide whether to wait; a payload that is not JSON throws
        // here, before anything is printed.
        String cover = payload == null ? "" : new JSONObject(payload).optString("cover");
        if (cover.startsWith("http") || cover.startsWith("file:")) {
            // Cover loads run in order on the service's executor, so this waits for the queued one.
            service.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
            // The finished load posts its result to the main looper, and idling applies it before
            // the reads below.
            shadowOf(Looper.getMainLooper()).idle();
        }

        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("notification title: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        System.out.println("notification text: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        StringBuilder actions = new StringBuilder();
        for (Notification.Action action : notification.actions) {
            // The length check leaves out a leading separator, so three actions print as "A, B,
            // C".
            actions.append(actions.length() == 0 ? "" : ", ").append(action.title);
        }
        System.out.println("notification actions: " + actions);
        System.out.println("notification ongoing: " + ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0));
        // The metadata is read from the session backend's framework object, the same one
        // MusicPlaybackServiceTest checks.
        MediaMetadata metadata = service.mediaSession.backend.metadata.frameworkMetadata;
        System.out.println("session title: " + metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        System.out.println("session artist: " + metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        System.out.println("session album: " + metadata.getString(MediaMetadata.METADATA_KEY_ALBUM));
        System.out.println("session duration: " + metadata.getLong(MediaMetadata.METADATA_KEY_DURATION));
        // Only the presence of art is printed, never the image itself.
        System.out.println("session art set: " + (metadata.getBitmap(MediaMetadata.METADATA_KEY_ART) != null));

        if (command != null && !command.isEmpty()) {
            controller.withIntent(new Intent(MusicPlaybackService.ACTION_COMMAND)
                    .putExtra(MusicPlaybackService.EXTRA_COMMAND, command)).startCommand(0, 2);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("page script: " + shadowOf(activity.webView).getLastEvaluatedJavascript());
        }
    }
}
