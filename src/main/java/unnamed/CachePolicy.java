/*
 * Marker interface for cache policies; it declares no methods at all.
 */
package unnamed;

public interface CachePolicy {
}
