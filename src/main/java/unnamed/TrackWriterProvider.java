/*
 * Returns a track writer for an id and type, and receives seek-mapping changes.
 */
package unnamed;

public interface TrackWriterProvider {
    TrackWriter getItemAt(int id, int type);

    void onSelectionChanged(SeekMapping seekMapping);
}
