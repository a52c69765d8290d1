/*
 * Takes posted event payloads, and appends space or value runs given as a token and a length.
 */
package unnamed;

public interface Sinkable {
    void postEvent(EventPayload eventPayload);

    void appendSpace(Token token, int length);

    void appendValue(Token token, int length);
}
