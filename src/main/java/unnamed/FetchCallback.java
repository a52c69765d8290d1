/*
 * Reports a fetch's success, its result with its data source and keys, or its error.
 */
package unnamed;

public interface FetchCallback {
    void onSuccess();

    void onResult(SourceKey key, Object data, Fetcher fetcher, int dataSource, CacheKey originalKey);

    void onError(CacheKey key, Exception error, Fetcher fetcher, int dataSource);
}
