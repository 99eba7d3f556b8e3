// Stand-in for the support-media library's MediaSessionCompat: only its Token, which the
// media notification style carries.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public final class MediaSessionCompat {
  public static final class Token {
    public final MediaSession.Token token;

    public Token(MediaSession.Token token) {
      this.token = token;
    }

    /** The framework token it wraps. */
    public final MediaSession.Token getToken() {
      return token;
    }
  }
}
