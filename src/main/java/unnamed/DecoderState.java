/*
 * Decode state: its own fresh DecoderFlags plus a reassignable holder of decoders.
 */
package unnamed;

public class DecoderState {
    public final DecoderFlags flags = new DecoderFlags();
    public DecoderHolder holder;

    public DecoderState(DecoderHolder holder) {
        this.holder = holder;
    }
}
