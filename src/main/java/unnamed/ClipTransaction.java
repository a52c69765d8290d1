/*
 * Thin wrapper over one compiled SQLiteStatement. bind sets an int at a 1-based index, and execute
 * runs the statement and returns the number of rows changed.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public class ClipTransaction {
    public final SQLiteStatement statement;

    public ClipTransaction(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bind(int index, int value) {
        statement.bindLong(index, value);
    }

    public int execute() {
        return statement.executeUpdateDelete();
    }
}
