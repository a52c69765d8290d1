/*
 * Reads and writes stored drive rows through a DatabaseHolder and also builds a clip session pair
 * at construction; getInstance returns the drives object held by the DatabaseHolder singleton.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.tvbox.osc.bean.DriveData;

import java.util.ArrayList;
import java.util.List;

// The stored drives: table drive(id, name, type, config) of the app's database, type being the DriveType ordinal.
public class DriveManager {
    public final DatabaseHolder database;
    public final LegacyClipSource session;

    public DriveManager(DatabaseHolder database) {
        this.database = database;
        // One ClipSession is shared by the source and its binder, so both work on the same
        // session.
        ClipSession clipSession = new ClipSession(database);
        session = new LegacyClipSource(clipSession, new ClipBinder(clipSession));
    }

    public static DriveManager getInstance() {
        return DatabaseHolder.instance.drives;
    }

    public LegacyClipSource getSession() {
        return session;
    }

    public long insert(String name, int type, String config) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type);
        values.put("config", config);
        // Returns the new row id; SQLiteDatabase.insert gives -1 when the insert fails.
        return database.getWritableDatabase().insert("drive", null, values);
    }

    public List<DriveData> getAll() {
        List<DriveData> list = new ArrayList<>();
        // Rows come back in ascending id order, and columns are read by position in the order
        // selected here.
        Cursor c = database.getReadableDatabase().rawQuery("SELECT id,name,type,config FROM drive ORDER BY id", null);
        try {
            while (c.moveToNext()) {
                list.add(new DriveData(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            CompositeHandler.closeCursor(c);
        }
        return list;
    }
}
