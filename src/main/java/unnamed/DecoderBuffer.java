/*
 * Empty buffer type, passed to decoders as their output.
 */
package unnamed;

public class DecoderBuffer {
}
