/*
 * Robolectric tests of SpeechPoller run on the main looper with a TextToSpeech whose isSpeaking
 * reads a test field. poll sets the plugin's active id, posts the poller and idles once; each
 * later advance lets the poller run its rescheduled polls. Events are read back from the TtsPlugin
 * log tag. The tests cover one start followed by a finish after fifteen quiet polls, a ten-second
 * timeout when speech never starts, and a silent end when the utterance is stopped or replaced.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import io.affex.tts.TtsPlugin;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SpeechPollerTest {
    private boolean speaking;
    private final TtsPlugin plugin = new TtsPlugin();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechPoller poll(String id, long startTime) {
        plugin.activeUtteranceId = id;
        // The anonymous subclass returns the speaking field, so each poll sees whatever the test
        // set before advancing.
        TextToSpeech tts = new TextToSpeech(RuntimeEnvironment.getApplication(), null) {
            @Override
            public boolean isSpeaking() {
                return speaking;
            }
        };
        // The IntHolder is the poller's quiet-poll counter, read back later as pollState.value.
        SpeechPoller poller = new SpeechPoller(id, plugin, tts, startTime, new IntHolder(), handler);
        handler.post(poller);
        shadowOf(Looper.getMainLooper()).idle();
        return poller;
    }

    // The events the plugin emitted, leaving out the poller's own logs.
    private static List<String> events() {
        // Only messages starting with "speech:" count as emitted events.
        return ShadowLog.getLogsForTag("TtsPlugin").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("speech:")).collect(Collectors.toList());
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startsOnceThenFinishesAfterFifteenQuietPolls() {
        speaking = true;
        SpeechPoller poller = poll("u1", System.currentTimeMillis());
        assertEquals(Collections.singletonList("speech:start u1"), events());
        assertEquals("u1", plugin.startedUtteranceId);

        // A speaking poll after 10 quiet ones resets the count, and start is not emitted again.
        speaking = false;
        // Polls come every 100 ms: 1000 ms gives 10 quiet polls, one speaking poll resets the
        // count, and 1400 ms then gives 14.
        advance(1000);
        speaking = true;
        advance(100);
        speaking = false;
        advance(1400);
        assertEquals(14, poller.pollState.value);
        assertEquals(1, events().size());

        // The fifteenth quiet poll emits finish, clears activeUtteranceId, records
        // stoppedUtteranceId and posts no further poll.
        advance(100);
        assertEquals(Arrays.asList("speech:start u1", "speech:finish u1"), events());
        assertNull(plugin.activeUtteranceId);
        assertEquals("u1", plugin.stoppedUtteranceId);
        assertFalse(handler.hasCallbacks(poller));
    }

    @Test
    public void speechThatNeverStartsTimesOutAfterTenSeconds() {
        // The start time is set 10.5 s in the past and speech never began, so the first poll is
        // already past the limit and emits the error at once.
        SpeechPoller poller = poll("u2", System.currentTimeMillis() - 10_500);
        assertEquals(Collections.singletonList("speech:error u2 TTS engine did not start speaking after 10 seconds"), events());
        assertNull(plugin.activeUtteranceId);
        assertFalse(handler.hasCallbacks(poller));
    }

    @Test
    public void stoppedOrReplacedUtteranceEndsPollingSilently() {
        SpeechPoller poller = poll("u3", System.currentTimeMillis());
        assertTrue(handler.hasCallbacks(poller));
        // Setting stoppedUtteranceId to the poller's id ends it at the next poll with no event.
        plugin.stoppedUtteranceId = "u3";
        advance(100);
        assertFalse(handler.hasCallbacks(poller));

        poller = poll("u4", System.currentTimeMillis());
        // A different active id ends the old poller even while speech is going on, and no start is
        // ever emitted for it.
        plugin.activeUtteranceId = "u5";
        speaking = true;
        advance(100);
        assertFalse(handler.hasCallbacks(poller));
        assertTrue(events().isEmpty());
    }
}
