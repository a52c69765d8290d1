/*
 * Pairs a DecoderBuffer with a DecoderState; both fields stay reassignable.
 */
package unnamed;

public class DecoderContext {
    public DecoderBuffer buffer;
    public DecoderState state;

    public DecoderContext(DecoderBuffer buffer, DecoderState state) {
        this.buffer = buffer;
        this.state = state;
    }
}
