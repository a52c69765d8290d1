package unnamed;

public interface Reporter {
    void release();

    // Only a reporter that shows progress messages overrides this; the others drop them.
    default void report(String message) {
    }
}
