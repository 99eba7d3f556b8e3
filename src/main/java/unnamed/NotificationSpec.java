/*
 * A mutable holder for everything a notification is built from: context and channel, texts and
 * intent, the large icon, plain fields in notification, actions, people, extras and the media
 * style data. Fields are public and set directly; only style has a setter.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

/** The values a notification is built from. */
public final class NotificationSpec {
  public Context context;
  public String channelId;
  /** Holds when, icon, flags and the other plain fields. */
  public Notification notification;
  public CharSequence contentTitle;
  public CharSequence contentText;
  public PendingIntent contentIntent;
  public IconCompat largeIcon;
  public String category;
  public int visibility;
  public int foregroundServiceBehavior;
  public boolean showWhen;
  public boolean allowSystemGeneratedContextualActions;
  public ArrayList<NotificationAction> actions;
  public ArrayList invisibleActions;
  /** Person objects; people holds person URIs. */
  public ArrayList persons;
  public ArrayList people;
  public Bundle extras;
  public MediaStyleData style;

  public final void setStyle(MediaStyleData style) {
    this.style = style;
  }
}
