package unnamed;

public interface DecoderWrapper {
    // Sets state.flags.value to its status; returns true when it decoded the input.
    boolean decode(InputBuffer input, int length, DecoderBuffer output, boolean endOfStream, DecoderState state);
}
