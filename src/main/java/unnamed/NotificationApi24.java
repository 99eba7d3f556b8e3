/*
 * Forwards that allow generated replies on an action and set a notification's reply history.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi24 {
  public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
    builder.setAllowGeneratedReplies(allow);
  }

  public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] history) {
    builder.setRemoteInputHistory(history);
  }
}
