/*
 * Remembers the format passed to format(); each call replaces the one before.
 */
package unnamed;

public class TrackWriter {
    public TrackFormatBuilder format;

    public void format(TrackFormatBuilder format) {
        this.format = format;
    }
}
