/*
 * Forwards that require authentication on an action and set a notification's foreground service
 * behavior.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi31 {
  public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
    builder.setAuthenticationRequired(required);
  }

  public static void setForegroundServiceBehavior(Notification.Builder builder, int behavior) {
    builder.setForegroundServiceBehavior(behavior);
  }
}
