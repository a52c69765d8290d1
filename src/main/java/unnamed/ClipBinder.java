/*
 * Binder whose statement deletes one drive table row, matched by id.
 */
package unnamed;

public class ClipBinder extends BaseClipBinder {
    public ClipBinder(ClipSession session) {
        super(session);
    }

    @Override
    public String sql() {
        return "DELETE FROM drive WHERE id = ?";
    }
}
