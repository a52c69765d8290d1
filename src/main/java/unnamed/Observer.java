package unnamed;

public interface Observer {
    void release();
}
