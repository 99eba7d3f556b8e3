/*
 * A notification button: the icon resource, the title and the intent it fires, with flags and
 * extras for building the framework action. iconCompat starts null and is filled from iconRes when
 * needed.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/** A notification button. */
public final class NotificationAction {
  /** Made from iconRes when first needed. */
  public IconCompat iconCompat;
  public final int iconRes;
  public final CharSequence title;
  public final PendingIntent actionIntent;
  public boolean allowGeneratedReplies = true;
  public boolean showsUserInterface = true;
  /** Null when there are none. */
  public Bundle extras;

  public NotificationAction(int iconRes, CharSequence title, PendingIntent actionIntent) {
    this.iconRes = iconRes;
    this.title = title;
    this.actionIntent = actionIntent;
  }
}
