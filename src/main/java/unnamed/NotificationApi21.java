/*
 * One-line forwards that set person, category, color, public version, sound and visibility on a
 * Notification.Builder.
 */
package unnamed;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

public final class NotificationApi21 {
  public static void addPerson(Notification.Builder builder, String uri) {
    // People are added as URI strings, the form NotificationSpec keeps in people.
    builder.addPerson(uri);
  }

  public static void setCategory(Notification.Builder builder, String category) {
    builder.setCategory(category);
  }

  public static void setColor(Notification.Builder builder, int argb) {
    builder.setColor(argb);
  }

  public static void setPublicVersion(Notification.Builder builder, Notification publicVersion) {
    builder.setPublicVersion(publicVersion);
  }

  public static void setSound(Notification.Builder builder, Uri sound, AudioAttributes attributes) {
    // The sound goes with its AudioAttributes, which describe how it is played.
    builder.setSound(sound, attributes);
  }

  public static void setVisibility(Notification.Builder builder, int visibility) {
    builder.setVisibility(visibility);
  }
}
