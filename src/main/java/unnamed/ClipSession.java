/*
 * Wraps an SQLiteOpenHelper. prepare must run first, because begin, markSuccessful and end all use
 * the database it opens. A transaction commits at end only if markSuccessful ran before it;
 * otherwise it rolls back.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClipSession {
    public final SQLiteOpenHelper helper;
    public SQLiteDatabase db;

    public ClipSession(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void prepare() {
        db = helper.getWritableDatabase();
    }

    public void begin() {
        db.beginTransaction();
    }

    public void markSuccessful() {
        db.setTransactionSuccessful();
    }

    public void end() {
        db.endTransaction();
    }
}
