/*
 * A background task whose only acting kind, 2, downloads a cover image for MusicPlaybackService.
 * The download and decode run on the thread that calls run. Only storing the bitmap and refreshing
 * playback move to the service's main handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braronix.kids.MusicPlaybackService;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * A task chosen by kind. Kind 2 loads a cover: arg is the URL, target the MusicPlaybackService.
 * Other kinds do nothing.
 */
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object arg;
  public final Object target;

  public DispatchRunnable(int kind, Object arg, Object target) {
    this.kind = kind;
    this.arg = arg;
    this.target = target;
  }

  @Override
  public final void run() {
    if (kind != 2)
      return;
    // Callers of kind 2 pass a String URL and the service, as these casts require.
    final String url = (String) arg;
    final MusicPlaybackService service = (MusicPlaybackService) target;
    final Bitmap bitmap;
    // A failed load or an undecodable image leaves the art empty.
    try {
      URLConnection connection = new URL(url).openConnection();
      // Ten-second limits on connecting and reading, so a stalled server ends the load instead of
      // holding the thread.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      try (InputStream in = connection.getInputStream()) {
        bitmap = BitmapFactory.decodeStream(in);
      }
    } catch (Throwable e) {
      return;
    }
    if (bitmap == null)
      return;
    // The art is kept only if the URL is still the current cover once on the main thread.
    service.mainHandler.post(() -> {
      if (url.equals(service.coverUrl)) {
        service.coverArt = bitmap;
        service.updatePlayback();
      }
    });
  }
}
