// Stand-in for the support-media library's PlaybackStateCompat, holding only what
// MusicPlaybackService calls.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public final class PlaybackStateCompat {
  public static final long ACTION_STOP = PlaybackState.ACTION_STOP;
  public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
  public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
  public static final long ACTION_SKIP_TO_PREVIOUS = PlaybackState.ACTION_SKIP_TO_PREVIOUS;
  public static final long ACTION_SKIP_TO_NEXT = PlaybackState.ACTION_SKIP_TO_NEXT;
  public static final long ACTION_SEEK_TO = PlaybackState.ACTION_SEEK_TO;
  public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;
  public static final int STATE_STOPPED = PlaybackState.STATE_STOPPED;
  public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
  public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;

  public final int state;
  public final long position;
  public final long bufferedPosition;
  public final float speed;
  public final long actions;
  public final int errorCode;
  public final CharSequence errorMessage;
  /** elapsedRealtime when position was taken. */
  public final long updateTime;
  public final List<CustomAction> customActions;
  public final long activeItemId;
  public final Bundle extras;

  public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
      int errorCode, CharSequence errorMessage, long updateTime, List<CustomAction> customActions,
      long activeItemId, Bundle extras) {
    this.state = state;
    this.position = position;
    this.bufferedPosition = bufferedPosition;
    this.speed = speed;
    this.actions = actions;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.updateTime = updateTime;
    this.customActions = customActions;
    this.activeItemId = activeItemId;
    this.extras = extras;
  }

  /** The framework state. The error code has no framework field; custom actions carry nothing here. */
  public final PlaybackState getPlaybackState() {
    // Builds a new PlaybackState on every call, unlike the library class, which builds it once and
    // then returns that same object.
    return new PlaybackState.Builder().setState(state, position, speed, updateTime)
        .setBufferedPosition(bufferedPosition).setActions(actions).setErrorMessage(errorMessage)
        .setActiveQueueItemId(activeItemId).setExtras(extras).build();
  }

  /** A custom action; the service sends none. */
  public static final class CustomAction {
  }
}
