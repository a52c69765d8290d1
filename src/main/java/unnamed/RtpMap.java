package unnamed;

public class RtpMap {
    // The encoding name as the session description gives it, for example "h264".
    public final String mimeType;
    public final int clockRate;

    public RtpMap(String mimeType, int clockRate) {
        this.mimeType = mimeType;
        this.clockRate = clockRate;
    }
}
