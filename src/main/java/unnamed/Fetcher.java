/*
 * Exposes the int data source that a fetch came from.
 */
package unnamed;

public interface Fetcher {
    int getDataSource();
}
