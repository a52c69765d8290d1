/*
 * Holds an array of DecoderWrapper instances; the array is not copied.
 */
package unnamed;

public class DecoderHolder {
    public DecoderWrapper[] array;

    public DecoderHolder(DecoderWrapper[] array) {
        this.array = array;
    }
}
