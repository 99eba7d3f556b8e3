/*
 * The data a media style is filled from: compact action indices and the session token.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

/** What the media notification style shows. */
public final class MediaStyleData {
  /** Indices into the notification's actions shown in the compact view. */
  public int[] compactActions;
  public MediaSessionCompat.Token sessionToken;
}
