/*
 * Immutable record of three flow settings: a replay count, an extra buffer capacity and an untyped
 * overflow policy object.
 */
package unnamed;

public class SharedEventFlow {
    public final int replay;
    public final int extraBufferCapacity;
    public final Object onBufferOverflow;

    public SharedEventFlow(int replay, int extraBufferCapacity, Object onBufferOverflow) {
        this.replay = replay;
        this.extraBufferCapacity = extraBufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
