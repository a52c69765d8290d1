package unnamed;

public interface MessageTarget {
    void handleMessage(int type, Object payload) throws PlaybackFailure;
}
