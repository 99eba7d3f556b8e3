/*
 * Listener that MusicPlaybackService calls for each playback command; MainActivity is the
 * implementation shown.
 */
package unnamed;

/**
 * Receives the transport commands of MusicPlaybackService ("play", "pause", "seek", "next",
 * "prev"); position is the seek target in ms, 0 for the others.
 */
public interface CommandListener {
  void onCommand(String command, long position);
}
