package unnamed;

// The methods a server answered to OPTIONS (2 is DESCRIBE), held in kind as a TrackArray.
public class Surface {
    public final Object kind;

    /**
     * kind is stored as an Object and must be cast to be read.
     */
    public Surface(Object kind) {
        this.kind = kind;
    }
}
