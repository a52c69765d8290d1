/*
 * Bundles a DecodeHelper and a FetchCallback, fixed at construction, with a mutable cache key,
 * owner session and result.
 */
package unnamed;

public class SourceRecord {
    public final DecodeHelper helper;
    public final FetchCallback loader;
    public CacheKey cacheKey;
    // The session whose results are still wanted.
    public SourceSession owner;
    public Object result;

    public SourceRecord(DecodeHelper helper, FetchCallback loader) {
        this.helper = helper;
        this.loader = loader;
    }
}
