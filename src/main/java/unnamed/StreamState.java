package unnamed;

import android.net.Uri;

import androidx.media3.extractor.metadata.icy.IcyHeaders;

// An RTSP stream: state -1 uninitialised, 0 init, 1 ready, 2 playing.
public class StreamState {
    public int state = -1;
    public int nextState;
    public Uri uri;
    public String sessionUrl;
    // The session timeout in milliseconds.
    public long duration;
    public long seekPosition = Group.UNSET;
    public long timeUs;
    public boolean endReached;
    public boolean lengthKnown;
    public boolean pending;
    public boolean pendingSeek;
    public boolean ready;
    public ErrorCallback errorCallback;
    public IcyHeaders icyHeaders;
    public ProgressTask loader;
    public StreamPlayer player;
    public SampleQueue sampleQueue;
    public SessionListener sessionListener;
    public TimeSource source;

    public void startPlayback() {
        player.play(uri, sessionUrl, 0);
    }

    // While playing, the seek is stored and a pause sent; onPauseResponse replays it once paused.
    public void seekTo(long positionUs) {
        if (state == 2) {
            // Microseconds in and milliseconds stored, so 1500000 becomes 1500.
            seekPosition = positionUs / 1000;
            // Further seeks before the pause answer only update the target, so just one pause is
            // sent.
            if (!pendingSeek) {
                pendingSeek = true;
                player.pause(uri, sessionUrl);
            }
            return;
        }
        // When not playing, the play request itself carries the position.
        player.play(uri, sessionUrl, positionUs / 1000);
    }

    public void reset() {
        pending = false;
        pendingSeek = false;
        // Clears the stored seek so that none is replayed later.
        seekPosition = Group.UNSET;
    }
}
