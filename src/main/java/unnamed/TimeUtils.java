package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TimeUtils {
    // Resets a ByteReader to no data.
    public static final byte[] magic = new byte[0];
    public static int now;

    public static Handler createDefault(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        // Uses the calling thread's looper, or the main looper when the thread has none.
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    // Milliseconds to microseconds; the unset value stays unset.
    public static long toMicros(long ms) {
        // For example, 1500 ms becomes 1500000 µs.
        return ms == Group.UNSET ? ms : ms * 1000;
    }

    // The start of an npt range, in microseconds.
    public static long parse(String range) {
        try {
            return toMicros(SdpSession.parseSession(range).startMs);
        } catch (ParseException e) {
            // A range that cannot be parsed starts at 0.
            return 0;
        }
    }
}
