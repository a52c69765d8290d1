package unnamed;

// A class, not an interface: VariantHolder reads the per-session "first" field (the SourceCallback).
public abstract class ErrorCallback {
    public Object first;

    public abstract void onError(String message, Throwable cause);

    public abstract void onTracks(SdpSession session, TrackArray tracks);
}
