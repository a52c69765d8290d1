/*
 * Immutable pairing of a key string with the File it names.
 */
package unnamed;

import java.io.File;

public class CachedFile {
    public final String key;
    public final File file;

    public CachedFile(String key, File file) {
        this.key = key;
        this.file = file;
    }
}
