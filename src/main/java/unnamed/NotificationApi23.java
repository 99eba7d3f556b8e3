/*
 * Forwards for actions and large icons that take framework Icons, the form IconConverter.toIcon
 * produces.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class NotificationApi23 {
  public static Notification.Action.Builder newActionBuilder(Icon icon, CharSequence title, PendingIntent intent) {
    return new Notification.Action.Builder(icon, title, intent);
  }

  public static void setLargeIcon(Notification.Builder builder, Icon icon) {
    builder.setLargeIcon(icon);
  }
}
