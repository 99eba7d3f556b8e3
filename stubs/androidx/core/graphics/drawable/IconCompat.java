// Stand-in for androidx.core's IconCompat, holding only what MusicPlaybackService and
// unnamed.IconConverter use.
package androidx.core.graphics.drawable;

public final class IconCompat {
  public static final int TYPE_BITMAP = 1;
  public static final int TYPE_RESOURCE = 2;

  /** TYPE_BITMAP or TYPE_RESOURCE. */
  public final int mType;
  /** The bitmap of a TYPE_BITMAP icon. */
  public Object mObj1;
  /** The resource id of a TYPE_RESOURCE icon. */
  public int mInt1;

  public IconCompat(int type) {
    this.mType = type;
  }

  /** A resource icon of the app's own package. */
  public static IconCompat createWithResource(int resId) {
    IconCompat icon = new IconCompat(TYPE_RESOURCE);
    icon.mInt1 = resId;
    return icon;
  }

  public final int getResId() {
    // Returns mInt1 for any type, while the library throws IllegalStateException unless the icon
    // is a resource icon.
    return mInt1;
  }
}
