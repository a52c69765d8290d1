/*
 * Hands out the track ids firstId, firstId+step and so on, one per generateNewId call, with
 * formatId as the prefixed text form. Integer.MIN_VALUE marks that no id has been generated yet,
 * and checkInitialized rejects that state.
 */
package unnamed;

public class TrackIdSequence {
    public final String prefix;
    public final int firstId;
    public final int step;
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    // A program number below 0 gives ids without a "program/" prefix.
    public TrackIdSequence(int programNumber, int firstId, int step) {
        this.prefix = programNumber >= 0 ? programNumber + "/" : "";
        this.firstId = firstId;
        this.step = step;
    }

    public void generateNewId() {
        // For example, program 3, first id 1 and step 8 give ids 1, 9, 17, which become "3/1",
        // "3/9", "3/17".
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + step;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
