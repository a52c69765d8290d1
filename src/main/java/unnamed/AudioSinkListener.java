package unnamed;

// Receives the audio sink events that the Dispatcher posts through a HandlerHolder.
public interface AudioSinkListener {
    void onTrackInitialized(TrackConfig config);

    void onTrackReleased(TrackConfig config);

    void onSinkError(Exception error);

    /**
     * The first value is a size; the other two are milliseconds.
     */
    void onUnderrun(int bufferSize, long bufferMs, long elapsedMs);

    /**
     * The position is in microseconds.
     */
    void onPositionAdvancing(long positionUs);

    void onSkipSilenceChanged(boolean enabled);
}
