/*
 * Holds one int kind, fixed at construction.
 */
package unnamed;

public class HolderType {
    public final int kind;

    public HolderType(int kind) {
        this.kind = kind;
    }
}
