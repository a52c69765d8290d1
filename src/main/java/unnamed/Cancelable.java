/*
 * Something that can be cancelled and whose dialog can be closed.
 */
package unnamed;

public interface Cancelable {
    void cancel();

    void closeDialog();
}
