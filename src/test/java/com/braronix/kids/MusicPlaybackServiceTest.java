/*
 * Robolectric tests of the service's intent handling. Update payloads drive the foreground
 * notification, session state, metadata and wake and wifi locks, while bad or missing payloads
 * change nothing. Cover art loads on the executor and lands only if it is still current, clear
 * tears everything down, and commands from actions, intents and the session callback reach the
 * static commandListener. Because commandListener and sessionPlaying are static, setUp installs
 * the listener before the service exists and tearDown resets both, so tests cannot leak into each
 * other.
 */
package com.braronix.kids;

import static com.braronix.kids.MusicPlaybackService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadata;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackServiceTest {
    private final List<String> commands = new ArrayList<>();
    private MusicPlaybackService service;

    @Before
    public void setUp() {
        // Each entry is recorded as "command position", so assertions compare plain text such as
        // "seek 1234".
        commandListener = (command, position) -> commands.add(command + " " + position);
        service = Robolectric.buildService(MusicPlaybackService.class).create().get();
    }

    @After
    public void tearDown() {
        // The statics outlive the service instance, so they are cleared by hand after onDestroy.
        service.onDestroy();
        commandListener = null;
        sessionPlaying = false;
    }

    private void send(Intent intent) {
        // Calls onStartCommand directly with start id 1, without going through the controller.
        service.onStartCommand(intent, 0, 1);
    }

    private void update(String json) {
        send(new Intent(ACTION_UPDATE).putExtra(EXTRA_PAYLOAD, json));
    }

    private Notification shown() {
        // This is the latest foreground notification; assertSame on it shows whether an update
        // posted a new one.
        return shadowOf(service).getLastForegroundNotification();
    }

    private String text(String key) {
        // String.valueOf turns a missing extra into the text "null" instead of throwing.
        return String.valueOf(shown().extras.getCharSequence(key));
    }

    private PlaybackStateCompat state() {
        return service.mediaSession.playbackState;
    }

    private MediaMetadata metadata() {
        return service.mediaSession.backend.metadata.frameworkMetadata;
    }

    @Test
    public void updatesInTurnAndOmittedKeysClear() {
        // A full payload with playing true puts the pause command on the middle action and
        // STATE_PLAYING at position 3000 into the session.
        update("{\"title\":\"Stars\",\"artist\":\"Ann\",\"album\":\"Songs\",\"duration\":90000,"
                + "\"position\":3000,\"playing\":true}");
        assertEquals("Stars", text(Notification.EXTRA_TITLE));
        assertEquals("Ann", text(Notification.EXTRA_TEXT));
        assertEquals("暂停", shown().actions[1].title);
        assertEquals("pause", shadowOf(shown().actions[1].actionIntent).getSavedIntent().getStringExtra(EXTRA_COMMAND));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state().state);
        assertEquals(3000, state().position);
        assertEquals("Stars", metadata().getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals(90000, metadata().getLong(MediaMetadata.METADATA_KEY_DURATION));
        // While playing, the wake lock, the wifi lock and the static sessionPlaying flag are all
        // set.
        assertTrue(service.wakeLock.isHeld() && service.wifiLock.isHeld() && sessionPlaying);

        // Title, artist, duration and playing are left out: the title shows the app name, the
        // artist the album, and playback is paused.
        update("{\"album\":\"Songs\",\"position\":5000}");
        assertEquals("儿歌播放", text(Notification.EXTRA_TITLE));
        assertEquals("Songs", text(Notification.EXTRA_TEXT));
        // Omitted keys clear rather than keep their values: the metadata title becomes empty and
        // the duration 0. The middle action changes its title while the count stays three.
        assertEquals(3, shown().actions.length);
        assertEquals("播放", shown().actions[1].title);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state().state);
        assertEquals(5000, state().position);
        assertEquals("", metadata().getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals(0, metadata().getLong(MediaMetadata.METADATA_KEY_DURATION));
        assertFalse(service.wakeLock.isHeld() || service.wifiLock.isHeld() || sessionPlaying);
    }

    @Test
    public void badJsonOrMissingPayloadChangesNothing() {
        // A good update comes first, so there is a notification and state to compare against.
        update("{\"title\":\"Stars\",\"playing\":true}");
        Notification before = shown();
        // Both the unparseable JSON and the intent with no payload extra leave the same
        // Notification object shown and keep the fields from the first update.
        update("{not json");
        send(new Intent(ACTION_UPDATE));
        assertSame(before, shown());
        assertEquals("Stars", service.title);
        assertTrue(service.playing);
    }

    @Test
    public void coverReachesSessionOnlyWhileCurrent() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // A 4x3 PNG is served on an ephemeral port (0) of the loopback address, so no outside
        // network is used.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
        try {
            update("{\"cover\":\"" + url + "\"}");
            // Waiting on an empty task works because cover loads run in order on the executor; the
            // idle then applies the result posted to the main looper.
            service.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            // A width of 4 proves the served image reached the session art, and the notification
            // also gains a large icon.
            assertEquals(4, metadata().getBitmap(MediaMetadata.METADATA_KEY_ART).getWidth());
            assertNotNull(shown().getLargeIcon());

            // A load that completes after the cover changed is dropped.
            update("{\"cover\":\"" + url + "?b\"}");
            // The result stays queued on the main looper while the empty update clears the cover,
            // so when it finally runs, coverArt and the session art both end up null.
            service.executor.submit(() -> { }).get();
            update("{}");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(service.coverArt);
            assertNull(metadata().getBitmap(MediaMetadata.METADATA_KEY_ART));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void clearStopsEverything() {
        update("{\"title\":\"Stars\",\"playing\":true}");
        // Clear after playing releases the locks, deactivates the session with STATE_STOPPED,
        // leaves the foreground with the notification removed, and stops the service itself.
        send(new Intent(ACTION_CLEAR));
        assertFalse(service.wakeLock.isHeld() || sessionPlaying);
        assertFalse(service.mediaSession.backend.session.isActive());
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state().state);
        assertTrue(shadowOf(service).isForegroundStopped() && shadowOf(service).getNotificationShouldRemoved());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void commandsReachListener() {
        // The third action's saved intent is sent back in as a tap would send it, and it produces
        // "next 0".
        send(shadowOf(shown().actions[2].actionIntent).getSavedIntent());
        send(new Intent(ACTION_COMMAND).putExtra(EXTRA_COMMAND, "seek").putExtra(EXTRA_POSITION, 1234L));
        // Between them, this bare command intent and the session stop below add exactly one entry,
        // "pause 0".
        send(new Intent(ACTION_COMMAND));
        // The framework delivers a controller's stop through the session's callback stub.
        Object stub = ReflectionHelpers.getField(service.mediaSession.backend.session, "mCbStub");
        ReflectionHelpers.callInstanceMethod(stub, "onStop", from(String.class, "test"), from(int.class, 0),
                from(int.class, 0));
        // The callback runs on the main looper, so idling is needed before the list is complete.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("next 0", "seek 1234", "pause 0"), commands);
    }
}
