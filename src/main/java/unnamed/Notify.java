package unnamed;

// Kind 1 reports an initialized track, kind 0 a released one.
public class Notify implements Runnable {
    public final HandlerHolder holder;
    public final TrackConfig config;
    public final int kind;

    public Notify(HandlerHolder holder, TrackConfig config, int kind) {
        this.holder = holder;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioSinkListener listener = (AudioSinkListener) holder.secondary;
        switch (kind) {
            case 1:
                listener.onTrackInitialized(config);
                return;
            default:
                listener.onTrackReleased(config);
        }
    }
}
