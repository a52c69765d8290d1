/*
 * Holds one untyped value in a final field set by the constructor.
 */
package unnamed;

public class DriveRef {
    public final Object value;

    public DriveRef(Object value) {
        this.value = value;
    }
}
