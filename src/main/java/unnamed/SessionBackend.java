/*
 * Wraps a framework MediaSession, its compat token and the last metadata set. setCallback bridges
 * the session's transport callbacks to a SessionCallback.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

/** The framework media session with what was last set on it. */
public final class SessionBackend {
  public final MediaSession session;
  public final MediaSessionCompat.Token token;
  /** The metadata last set; null before the first. */
  public MediaMetadataCompat metadata;

  public SessionBackend(MediaSession session) {
    this.session = session;
    // The compat token is made once here, so every caller gets the same object.
    this.token = new MediaSessionCompat.Token(session.getSessionToken());
  }

  /** Forwards the session's transport callbacks to callback, on handler's thread. */
  public final void setCallback(final SessionCallback callback, Handler handler) {
    // A new setCallback replaces the bridge set before, so only the latest SessionCallback
    // receives commands.
    session.setCallback(new MediaSession.Callback() {
      @Override
      public void onPlay() {
        callback.onPlay();
      }

      @Override
      public void onPause() {
        callback.onPause();
      }

      @Override
      public void onSeekTo(long position) {
        // The seek target in ms is passed on unchanged.
        callback.onSeekTo(position);
      }

      @Override
      public void onSkipToNext() {
        callback.onSkipToNext();
      }

      @Override
      public void onSkipToPrevious() {
        callback.onSkipToPrevious();
      }

      @Override
      public void onStop() {
        callback.onStop();
      }
    }, handler);
  }
}
