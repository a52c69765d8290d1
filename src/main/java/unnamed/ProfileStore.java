package unnamed;

import com.github.tvbox.osc.base.App;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

// The app update time the installed profile was written for, kept in a file; 0 when none is kept.
public class ProfileStore {
    public static final Object LOCK = new Object();
    public static final Object valueLock = new Object();
    public static boolean loaded;
    public static long cachedValue;

    /**
     * Reads one 8-byte long; a file shorter than that makes readLong throw EOFException.
     */
    public static long load() throws IOException {
        File file = new File(App.instance.getFilesDir(), "profileInstalled");
        if (!file.exists()) {
            return 0L;
        }
        // The stream is closed on every path, including when the read throws.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            return in.readLong();
        }
    }
}
