/*
 * Forwards for the builder that takes a channel, and for the badge, group alert, settings text,
 * shortcut and timeout setters.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public final class NotificationApi26 {
  /**
   * The notification built here is posted to the channel with this id.
   */
  public static Notification.Builder newBuilder(Context context, String channelId) {
    return new Notification.Builder(context, channelId);
  }

  public static void setBadgeIconType(Notification.Builder builder, int type) {
    builder.setBadgeIconType(type);
  }

  public static void setGroupAlertBehavior(Notification.Builder builder, int behavior) {
    builder.setGroupAlertBehavior(behavior);
  }

  public static void setSettingsText(Notification.Builder builder, CharSequence text) {
    builder.setSettingsText(text);
  }

  public static void setShortcutId(Notification.Builder builder, String shortcutId) {
    builder.setShortcutId(shortcutId);
  }

  public static void setTimeoutAfter(Notification.Builder builder, long durationMs) {
    // After durationMs milliseconds the system cancels the notification if it is still shown.
    builder.setTimeoutAfter(durationMs);
  }
}
