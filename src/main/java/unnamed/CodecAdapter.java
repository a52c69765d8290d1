/*
 * Codec wrapper whose only declared duty is releasing its resources.
 */
package unnamed;

public interface CodecAdapter {
    void release();
}
