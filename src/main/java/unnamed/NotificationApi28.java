/*
 * Forwards an action's semantic action to its builder.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi28 {
  public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
    builder.setSemanticAction(semanticAction);
  }
}
