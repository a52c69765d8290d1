/*
 * Mutable holder of a keyLength and an ivLength, set together on construction.
 */
package unnamed;

public class CipherParameters {
    public int keyLength;
    public int ivLength;

    public CipherParameters(int keyLength, int ivLength) {
        this.keyLength = keyLength;
        this.ivLength = ivLength;
    }
}
