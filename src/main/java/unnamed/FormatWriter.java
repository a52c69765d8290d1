/*
 * Passes the track format builder to the writer's format method, unchanged.
 */
package unnamed;

public class FormatWriter {
    public static void emit(TrackFormatBuilder format, TrackWriter writer) {
        writer.format(format);
    }
}
