/*
 * Mutable audio attribute values: content type, flags, usage, one flag and the capture policy.
 */
package unnamed;

public class AudioSpec {
    public int contentType;
    public int flags;
    public int usage;
    public boolean dataFlag;
    public int capturePolicy;
}
