/*
 * Puts a service in the foreground with MusicPlaybackService's notification id, typed as media
 * playback.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import com.braronix.kids.MusicPlaybackService;

public final class ForegroundStarter {
  /** Starts the foreground as a media-playback service (API 29+). */
  public static void startMediaForeground(Service service, Notification notification) {
    // Reusing NOTIF_ID means a later notify with that id updates the same notification.
    service.startForeground(MusicPlaybackService.NOTIF_ID, notification,
        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
  }
}
