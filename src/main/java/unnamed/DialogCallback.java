/*
 * Declares one callback that is handed an untyped owner object.
 */
package unnamed;

public interface DialogCallback {
    void setDialogContentView(Object owner);
}
