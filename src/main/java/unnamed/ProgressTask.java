/*
 * Each run issues the request for the stream's URI and session URL. It then reposts itself on its
 * own handler after interval milliseconds, so it repeats until it is removed from that handler.
 */
package unnamed;

import android.os.Handler;

// Keeps the session alive: sends OPTIONS every interval.
public class ProgressTask implements Runnable {
    public final StreamState stream;
    public final long interval;
    public final Handler handler = TimeUtils.createDefault(null);
    public boolean scheduled;

    public ProgressTask(StreamState stream, long interval) {
        this.stream = stream;
        this.interval = interval;
    }

    @Override
    public void run() {
        stream.player.options(stream.uri, stream.sessionUrl);
        handler.postDelayed(this, interval);
    }
}
