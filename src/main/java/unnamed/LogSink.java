package unnamed;

public interface LogSink {
    void write(int level, String tag, String message);
}
