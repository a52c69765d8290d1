/*
 * Immutable pairing of a SourceKey with a Fetcher.
 */
package unnamed;

public class SourceSession {
    public final SourceKey info;
    public final Fetcher data;

    public SourceSession(SourceKey info, Fetcher data) {
        this.info = info;
        this.data = data;
    }
}
