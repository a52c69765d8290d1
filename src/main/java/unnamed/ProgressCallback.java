/*
 * Callback for a changed source URL, new header text and removal of a history entry.
 */
package unnamed;

public interface ProgressCallback {
    void onSourceUrlChanged(String url);

    void setHeaderText(String header);

    void removeHistory(String history);
}
