/*
 * Static one-line forwards to Notification.Builder and Notification.Action.Builder calls, gathered
 * in one class per platform level. None adds logic; each passes its arguments on unchanged.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

public final class NotificationApi20 {
  public static void addAction(Notification.Builder builder, Notification.Action action) {
    builder.addAction(action);
  }

  public static void addActionExtras(Notification.Action.Builder builder, Bundle extras) {
    builder.addExtras(extras);
  }

  public static Notification.Action buildAction(Notification.Action.Builder builder) {
    // Builds the action that addAction then puts on a notification builder.
    return builder.build();
  }

  public static void setGroup(Notification.Builder builder, String group) {
    builder.setGroup(group);
  }

  public static void setGroupSummary(Notification.Builder builder, boolean summary) {
    builder.setGroupSummary(summary);
  }

  public static void setLocalOnly(Notification.Builder builder, boolean localOnly) {
    builder.setLocalOnly(localOnly);
  }

  public static void setSortKey(Notification.Builder builder, String sortKey) {
    builder.setSortKey(sortKey);
  }
}
