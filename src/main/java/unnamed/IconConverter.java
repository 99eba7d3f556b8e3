/*
 * Converts a bitmap or resource IconCompat into a framework Icon for the notification builders.
 * Any other type goes to Errors.fail, which throws, so the final return is never reached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

public final class IconConverter {
  /**
   * The framework Icon of a bitmap or resource icon. A resource icon with no context gets an empty
   * package, which the framework takes as the package of the context that loads it.
   */
  public static Icon toIcon(IconCompat icon, Context context) {
    if (icon.mType == IconCompat.TYPE_BITMAP)
      return Icon.createWithBitmap((Bitmap) icon.mObj1);
    if (icon.mType == IconCompat.TYPE_RESOURCE)
      return Icon.createWithResource(context != null ? context.getPackageName() : "", icon.getResId());
    Errors.fail();
    return null;
  }
}
