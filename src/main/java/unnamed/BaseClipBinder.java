/*
 * Compiles a subclass's SQL on the session's database into a ClipTransaction; release closes that
 * statement, so each acquire needs one matching release.
 */
package unnamed;

public abstract class BaseClipBinder {
    public final ClipSession session;

    public BaseClipBinder(ClipSession session) {
        this.session = session;
    }

    public abstract String sql();

    public ClipTransaction acquire() {
        return new ClipTransaction(session.db.compileStatement(sql()));
    }

    public void release(ClipTransaction transaction) {
        transaction.statement.close();
    }
}
