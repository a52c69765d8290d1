/*
 * A TrackWriter whose format override does nothing, so any format passed in is ignored.
 */
package unnamed;

public class DiscardingTrackWriter extends TrackWriter {
    @Override
    public void format(TrackFormatBuilder format) {
    }
}
