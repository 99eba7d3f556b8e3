/*
 * Polls a text-to-speech engine about every 100 ms to follow one utterance from start to finish,
 * reposting itself on the handler until it reaches an end. Each run stops quietly once the
 * plugin's active utterance changes or this one is marked stopped. It emits speech:start the first
 * time isSpeaking is seen. It completes with speech:finish after 15 quiet polls in a row, or with
 * speech:error if speaking never starts within 10 seconds of startTime. pollState carries the
 * quiet-poll count from one run to the next.
 */
package unnamed;

import android.os.Handler;
import android.speech.tts.TextToSpeech;

import io.affex.tts.TtsPlugin;

public final class SpeechPoller implements Runnable {
    public final Handler handler;
    public final TtsPlugin plugin;
    public final IntHolder pollState;
    public final long startTime;
    public final TextToSpeech tts;
    public final String utteranceId;

    public SpeechPoller(String utteranceId, TtsPlugin plugin, TextToSpeech tts, long startTime, IntHolder pollState, Handler handler) {
        this.utteranceId = utteranceId;
        this.plugin = plugin;
        this.tts = tts;
        this.startTime = startTime;
        this.pollState = pollState;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (!this.utteranceId.equals(this.plugin.activeUtteranceId) || this.utteranceId.equals(this.plugin.stoppedUtteranceId)) {
            return;
        }
        boolean isSpeaking = this.tts.isSpeaking();
        // Elapsed milliseconds since startTime, used in the log lines and for the 10-second start
        // timeout.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        if (!this.utteranceId.equals(this.plugin.startedUtteranceId) && isSpeaking) {
            android.util.Log.d("TtsPlugin", "Polling: speech:start for " + this.utteranceId + " (+" + currentTimeMillis + "ms)");
            TtsPlugin ttsPlugin = this.plugin;
            String id = this.utteranceId;
            // Records the id before emitting, so speech:start is sent at most once per utterance.
            if (!id.equals(ttsPlugin.startedUtteranceId)) {
                ttsPlugin.startedUtteranceId = id;
                TtsPlugin.emitEvent(ttsPlugin, "speech:start", id, null, null, null, 28);
            }
        }
        if (this.utteranceId.equals(this.plugin.startedUtteranceId)) {
            // Speech counts as finished after 15 consecutive quiet polls.
            IntHolder counter = this.pollState;
            // Any speaking poll resets the count, so 15 quiet polls at 100 ms means about 1.5 s of
            // unbroken silence.
            if (isSpeaking) {
                counter.value = 0;
            } else {
                int quietPolls = counter.value + 1;
                counter.value = quietPolls;
                if (quietPolls >= 15) {
                    android.util.Log.d("TtsPlugin", "Polling: speech:finish for " + this.utteranceId + " (+" + currentTimeMillis + "ms, " + this.pollState.value + " quiet polls)");
                    TtsPlugin.completeUtterance(this.plugin, this.utteranceId, "speech:finish", null, null, 12);
                    // Returning without reposting ends the polling loop.
                    return;
                }
            }
        } else if (currentTimeMillis > 10000) {
            // Reached only while speech has not started. Past 10000 ms, polling ends with an
            // error.
            android.util.Log.e("TtsPlugin", "⚠️ Polling timeout: speech never started for " + this.utteranceId);
            TtsPlugin.completeUtterance(this.plugin, this.utteranceId, "speech:error", "TTS engine did not start speaking after 10 seconds", null, 8);
            return;
        }
        // Reposts itself after 100 ms unless one of the returns above has ended polling.
        this.handler.postDelayed(this, 100L);
    }
}
