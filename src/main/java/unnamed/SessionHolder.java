/*
 * Wraps a framework MediaSession in a SessionBackend and forwards activation, playback state and
 * release to it. setPlaybackState keeps the compat state in playbackState for later reads and
 * hands only its framework form to the session.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.session.PlaybackStateCompat;

/** Creates the app's media session and passes calls to it. */
public final class SessionHolder {
  public final SessionBackend backend;
  /** The state last set; null before the first. */
  public PlaybackStateCompat playbackState;

  public SessionHolder(Context context) {
    backend = new SessionBackend(new MediaSession(context, "MusicPlaybackService"));
  }

  public final void setActive(boolean active) {
    backend.session.setActive(active);
  }

  public final void setPlaybackState(PlaybackStateCompat state) {
    playbackState = state;
    // The field is assigned before forwarding, so readers see the new state even while the session
    // call runs.
    backend.session.setPlaybackState(state.getPlaybackState());
  }

  public final void release() {
    backend.session.release();
  }
}
