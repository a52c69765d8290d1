package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.DriveData;

import java.util.ArrayList;
import java.util.List;

// The stored drives: table drive(id, name, type, config), type being the DriveType ordinal.
public class DriveManager extends SQLiteOpenHelper {
    private static DriveManager instance;
    public final LegacyClipSource session;

    public DriveManager(Context context) {
        super(context, "drive.db", null, 1);
        ClipSession clipSession = new ClipSession(this);
        session = new LegacyClipSource(clipSession, new ClipBinder(clipSession));
    }

    public static synchronized DriveManager getInstance() {
        if (instance == null) {
            instance = new DriveManager(App.instance);
        }
        return instance;
    }

    public LegacyClipSource getSession() {
        return session;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS drive(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT NOT NULL,type INTEGER NOT NULL,config TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(String name, int type, String config) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type);
        values.put("config", config);
        return getWritableDatabase().insert("drive", null, values);
    }

    public List<DriveData> getAll() {
        List<DriveData> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id,name,type,config FROM drive ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new DriveData(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
            }
        }
        return list;
    }
}
