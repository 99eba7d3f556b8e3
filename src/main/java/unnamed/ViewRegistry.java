package unnamed;

import java.util.WeakHashMap;

public final class ViewRegistry {
    /** Views to their attached data; weak, so a view can still be collected. */
    public static final WeakHashMap viewMap = new WeakHashMap();
}
