/*
 * Marker interface that adds nothing to StorageClient.
 */
package unnamed;

public interface StorageHost extends StorageClient {
}
