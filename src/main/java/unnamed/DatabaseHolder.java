package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.TreeMap;

/** The app's database "tvbox.v1.db"; backup and restore close it around touching its file. */
public class DatabaseHolder extends SQLiteOpenHelper {
    public static DatabaseHolder instance;
    public final Dispatcher migrations = new Dispatcher(20);
    public final DriveManager drives = new DriveManager(this);

    public DatabaseHolder(Context context) {
        // Version 5. Opening a file with an older version calls onUpgrade.
        super(context, "tvbox.v1.db", null, 5);
        migrations.addMigrations(this::checkTables);
    }

    // The stored drives of the drive browser: type is the DriveType ordinal, config its JSON settings.
    public static VariantHolder driveTable() {
        VariantHolder table = new VariantHolder("drive");
        // id is the auto-increment primary key. name and type are NOT NULL, and config may be
        // null.
        table.addItem(new ColumnInfo("id", "INTEGER", false, true, true));
        table.addItem(new ColumnInfo("name", "TEXT", true, false, false));
        table.addItem(new ColumnInfo("type", "INTEGER", true, false, false));
        table.addItem(new ColumnInfo("config", "TEXT", false, false, false));
        return table;
    }

    // A table that is missing or whose columns differ from its spec is made anew.
    public void checkTables(SQLiteDatabase db) {
        VariantHolder table = driveTable();
        if (AppUtils.isTableSchemaChanged(db, table)) {
            // Dropping deletes every stored drive, so any change to driveTable's columns wipes the
            // table.
            db.execSQL("DROP TABLE IF EXISTS " + table.first);
            db.execSQL(table.buildCreateTable());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database builds its tables through the same check.
        checkTables(db);
    }

    // A database of an older version (a restored backup) takes the migration registered for its step.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Needs a migration for this exact old and new version pair. A missing one ends in a
        // NullPointerException.
        TreeMap steps = (TreeMap) ((LinkedHashMap) migrations.primary).get(oldVersion);
        ((SchemaMigration) steps.get(newVersion)).migrate(db);
    }

    public static void closeDatabase() {
        // instance must be set before closeDatabase or reopenDatabase is called.
        instance.close();
    }

    public static void reopenDatabase() {
        // Reopens the file, running onUpgrade if its version is older.
        instance.getWritableDatabase();
    }
}
