// Stand-in for androidx.media3.extractor.metadata.icy.IcyHeaders (not served as a jar): only the members this app calls.
package androidx.media3.extractor.metadata.icy;

public class IcyHeaders {
    public final int bitrate;
    public final String name;
    public final int metadataInterval;

    public IcyHeaders(int bitrate, String name, int metadataInterval) {
        this.bitrate = bitrate;
        this.name = name;
        this.metadataInterval = metadataInterval;
    }
}
