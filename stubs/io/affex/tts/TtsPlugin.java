// Stand-in for io.affex.tts.TtsPlugin, another maker's text-to-speech plugin (served by no registry
// here): only the members SpeechPoller calls.
package io.affex.tts;

import android.util.Log;

public class TtsPlugin {
    // The utterance being spoken, the last one stopped, and the last one that emitted speech:start.
    public String activeUtteranceId;
    public String stoppedUtteranceId;
    public String startedUtteranceId;

    // Delivers an event by logging it; bit 4 of defaultsMask marks the error as left at its default (null).
    public static void emitEvent(TtsPlugin plugin, String event, String utteranceId, String error, Object extra1, Object extra2, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            error = null;
        }
        Log.d("TtsPlugin", event + " " + utteranceId + (error == null ? "" : " " + error));
    }

    // Ends the utterance (no longer active, and stopped), then emits the event.
    public static void completeUtterance(TtsPlugin plugin, String utteranceId, String event, String error, Object extra, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            error = null;
        }
        if (utteranceId.equals(plugin.activeUtteranceId)) {
            plugin.activeUtteranceId = null;
        }
        plugin.stoppedUtteranceId = utteranceId;
        emitEvent(plugin, event, utteranceId, error, null, null, 24);
    }
}
