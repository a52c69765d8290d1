package unnamed;

public interface PlaybackCallback {
    void postEvent(TrackConfig event);

    void postStateChange(TrackConfig event);

    void onAudioSinkError(Exception error);

    void onAudioPositionUpdate(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onPositionChanged(long positionUs);

    void postFlag(boolean enabled);

    void enableDecoder();

    void enableOffload();
}
