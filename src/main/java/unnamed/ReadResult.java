package unnamed;

// type -1: target before timeUs; 0: resume at position; -2: target after timeUs; -3: nothing found.
public class ReadResult {
    /**
     * Nothing found: type -3, no time, position -1.
     */
    public static final ReadResult FINISHED = new ReadResult(-3, Group.UNSET, -1);

    public final int type;
    public final long timeUs;
    public final long position;

    public ReadResult(int type, long timeUs, long position) {
        this.type = type;
        this.timeUs = timeUs;
        this.position = position;
    }
}
