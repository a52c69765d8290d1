/*
 * Mutable track format fields, filled in and handed to TrackWriter.format.
 */
package unnamed;

public class TrackFormatBuilder {
    public String id;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel;
    public int primary;
}
