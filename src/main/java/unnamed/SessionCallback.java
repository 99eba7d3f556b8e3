/*
 * Callbacks for the media session's transport actions; only seeking carries a value, a long
 * position.
 */
package unnamed;

/** The transport calls of the media session. */
public interface SessionCallback {
  void onPlay();

  void onPause();

  void onSeekTo(long position);

  void onSkipToNext();

  void onSkipToPrevious();

  void onStop();
}
