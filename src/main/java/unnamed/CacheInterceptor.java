/*
 * Cache policy that pairs a request spec with one of the five mode numbers, both fixed at
 * construction.
 */
package unnamed;

// mode: 0 DEFAULT, 1 FIRST_CACHE_THEN_REQUEST, 2 NO_CACHE, 3 IF_NONE_CACHE_REQUEST, 4 REQUEST_FAILED_READ_CACHE.
public class CacheInterceptor implements CachePolicy {
    public final RequestSpec spec;
    public final int mode;

    public CacheInterceptor(RequestSpec spec, int mode) {
        this.spec = spec;
        this.mode = mode;
    }
}
