/*
 * Forwards for system contextual actions, bubble metadata and marking an action contextual, each
 * passing its argument unchanged.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi29 {
  public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
    builder.setAllowSystemGeneratedContextualActions(allowed);
  }

  public static void setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata data) {
    builder.setBubbleMetadata(data);
  }

  public static void setContextual(Notification.Action.Builder builder, boolean contextual) {
    builder.setContextual(contextual);
  }
}
