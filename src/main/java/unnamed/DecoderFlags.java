/*
 * A single mutable int status, zero until a decoder sets it.
 */
package unnamed;

public class DecoderFlags {
    public int value;
}
