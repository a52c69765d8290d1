/*
 * Holds the RtpMap format of one track, fixed at construction.
 */
package unnamed;

public class TrackInfo {
    public final RtpMap format;

    public TrackInfo(RtpMap format) {
        this.format = format;
    }
}
