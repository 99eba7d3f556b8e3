/*
 * Static helpers that make a framework MediaStyle, fill it with compact actions and a session
 * token, and set it on a builder.
 */
package unnamed;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaStyleApi {
  public static Notification.MediaStyle createMediaStyle() {
    return new Notification.MediaStyle();
  }

  /** Sets the actions shown in the compact view and the session, each when given. */
  public static Notification.MediaStyle fillMediaStyle(Notification.MediaStyle style, int[] compactActions,
      MediaSessionCompat.Token token) {
    // A null argument leaves that part of the style as it was, so callers may set either one
    // alone.
    if (compactActions != null)
      style.setShowActionsInCompactView(compactActions);
    if (token != null)
      style.setMediaSession(token.getToken());
    return style;
  }

  public static void applyStyle(Notification.Builder builder, Notification.MediaStyle style) {
    builder.setStyle(style);
  }
}
