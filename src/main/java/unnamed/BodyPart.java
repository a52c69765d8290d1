/*
 * Holds one body part's raw bytes; the array is kept, not copied.
 */
package unnamed;

public class BodyPart {
    public final byte[] data;

    public BodyPart(byte[] data) {
        this.data = data;
    }
}
