package unnamed;

// A bus message: type 36 means the source list changed.
public class ConfigMessage {
    public final int type;
    public final Object obj;

    public ConfigMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
