// Stand-in for the support-media library's MediaMetadataCompat (android.support.v4.media),
// holding only what MusicPlaybackService calls.
package android.support.v4.media;

import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Parcel;

import unnamed.CompactMap;

/**
 * Unlike the library class, which keeps its bundle unexposed and builds the framework
 * MediaMetadata itself in getMediaMetadata, this stub exposes both as public fields and has no
 * getters or Builder.
 */
public final class MediaMetadataCompat {
  public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
  public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
  public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
  public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
  public static final String METADATA_KEY_ART = MediaMetadata.METADATA_KEY_ART;

  /** The type each key takes: 0 a long, 1 text, 2 a bitmap. */
  public static final CompactMap METADATA_KEYS_TYPE = new CompactMap();

  static {
    METADATA_KEYS_TYPE.put(METADATA_KEY_TITLE, 1);
    METADATA_KEYS_TYPE.put(METADATA_KEY_ARTIST, 1);
    METADATA_KEYS_TYPE.put(METADATA_KEY_ALBUM, 1);
    METADATA_KEYS_TYPE.put(METADATA_KEY_DURATION, 0);
    METADATA_KEYS_TYPE.put(METADATA_KEY_ART, 2);
  }

  public final Bundle bundle;
  /** The framework copy, made from this one by the caller; null until then. */
  public MediaMetadata frameworkMetadata;

  public MediaMetadataCompat(Bundle bundle) {
    this.bundle = new Bundle(bundle);
  }

  /** The framework MediaMetadata is parcelled as its bundle, so MediaMetadata.CREATOR reads this back. */
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeBundle(bundle);
  }
}
