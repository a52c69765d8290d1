/*
 * Plain mutable track settings: encoding, sample rate, channel config, buffer size and two flags.
 */
package unnamed;

public class TrackConfig {
    public int encoding;
    public int sampleRate;
    public int channelConfig;
    public int bufferSize;
    public boolean tunneling;
    public boolean offload;
}
