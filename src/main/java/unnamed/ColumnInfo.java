/*
 * Describes one column by name, SQL type, and its not-null, primary-key and autoincrement flags.
 * The varargs constructor sets only primaryKeys, so name and type stay null and every flag stays
 * false.
 */
package unnamed;

// Either a column, or a table-level key when primaryKeys is set.
public class ColumnInfo {
    public String name;
    public String type;
    public boolean notNull;
    public boolean primaryKey;
    public boolean autoIncrement;
    public String[] primaryKeys;

    public ColumnInfo(String name, String type, boolean notNull, boolean primaryKey, boolean autoIncrement) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKey = primaryKey;
        this.autoIncrement = autoIncrement;
    }

    public ColumnInfo(String... primaryKeys) {
        this.primaryKeys = primaryKeys;
    }
}
