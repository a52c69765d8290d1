/*
 * Pairs a cache mode with a cache policy; both fields are public and mutable, and the getters
 * return them as they are.
 */
package unnamed;

public class RequestSpec {
    public CacheMode cacheMode;
    public CachePolicy cachePolicy;

    public RequestSpec(CacheMode cacheMode, CachePolicy cachePolicy) {
        this.cacheMode = cacheMode;
        this.cachePolicy = cachePolicy;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }
}
