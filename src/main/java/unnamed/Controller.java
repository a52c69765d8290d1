package unnamed;

public interface Controller {
    // The profile installer variant has nothing to start or stop, so it keeps these empty.
    default void onStarted(boolean started) {
    }

    default void stop() {
    }
}
