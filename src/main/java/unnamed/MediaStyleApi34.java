/*
 * Sets a MediaStyle's remote playback device, icon and intent only when show is true; the style is
 * returned either way.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

public final class MediaStyleApi34 {
  /** Sets the remote device shown for playback only when show is true. */
  public static Notification.MediaStyle setRemotePlaybackInfo(Notification.MediaStyle style, CharSequence device,
      int icon, PendingIntent intent, Boolean show) {
    if (show.booleanValue())
      style.setRemotePlaybackInfo(device, icon, intent);
    return style;
  }
}
