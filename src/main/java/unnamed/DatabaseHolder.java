package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.github.tvbox.osc.base.App;

import java.io.File;

/** The app's database "tvbox.v1.db"; backup and restore close it around touching its file. */
public class DatabaseHolder {
    public static SQLiteDatabase database;
    public static boolean reopenPending;

    public static synchronized SQLiteDatabase get() {
        if (database == null || !database.isOpen()) {
            File file = App.instance.getDatabasePath("tvbox.v1.db");
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        return database;
    }

    public static synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
            reopenPending = true;
        }
    }

    // Opens again only what closeDatabase closed, so a backup never creates an empty database.
    public static synchronized void reopenDatabase() {
        if (reopenPending) {
            reopenPending = false;
            get();
        }
    }
}
