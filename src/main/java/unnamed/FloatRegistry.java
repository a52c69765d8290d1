/*
 * A class-level concurrent map shared across threads and created when the class loads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class FloatRegistry {
    // Shown windows by tag.
    public static final ConcurrentHashMap<String, FloatWindow> tags = new ConcurrentHashMap<>();
}
