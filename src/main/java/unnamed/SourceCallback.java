package unnamed;

// first is the session duration, second the session URL.
public class SourceCallback {
    public long first;
    public Object second;

    /**
     * Values are stored unchanged; second is an Object, so readers must cast it.
     */
    public SourceCallback(long first, Object second) {
        this.first = first;
        this.second = second;
    }
}
