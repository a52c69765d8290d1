/*
 * Static thread-safe map of files by string key, plus a named logger; remove returns the dropped
 * file, or null when the key is absent.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class FileCache {
    public static final Logger logger = Logger.getLogger("FileCache");
    public static final ConcurrentHashMap<String, File> files = new ConcurrentHashMap<>();

    public static File remove(String key) {
        return files.remove(key);
    }
}
