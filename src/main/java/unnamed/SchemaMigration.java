/*
 * Applies one schema change to the open SQLiteDatabase it is passed.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface SchemaMigration {
    void migrate(SQLiteDatabase db);
}
