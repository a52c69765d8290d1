package unnamed;

public interface Pipe {
    void onEvent(TrackConfig config);

    void onFinish(TrackConfig config);

    void onProgress(int bufferSize, long bufferMs, long elapsedMs);

    void onFinished(long positionUs);

    void onVisibilityChanged(boolean enabled);

    void markReady();

    void setPrepared();

    void onRetry();

    void markRefreshed();

    void onUpdate();
}
