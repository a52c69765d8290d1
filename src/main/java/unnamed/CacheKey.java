/*
 * Immutable cache key made of a source key plus a signature string.
 */
package unnamed;

public class CacheKey {
    public final SourceKey source;
    public final String signature;

    public CacheKey(SourceKey source, String signature) {
        this.source = source;
        this.signature = signature;
    }
}
