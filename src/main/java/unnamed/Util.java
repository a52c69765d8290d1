package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;

public class Util {
    static long lastBytes = -1;
    static long lastTime;

    // Labels of the video view's scale types 0..5.
    public static String getLabel(Integer scale) {
        String[] labels = {"默认", "16:9", "4:3", "填充", "原始", "裁剪"};
        // Throws for null or for any value outside 0..5.
        return labels[scale];
    }

    // Download speed since the previous call, as "N KB/s".
    public static String getSpeed() {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        long speed = 0;
        // The first call, a counter reset or a clock that did not advance gives 0.
        if (lastBytes >= 0 && bytes >= lastBytes && now > lastTime) {
            // e.g. 2,048,000 bytes over 1000 ms gives 2000 KB/s.
            speed = (bytes - lastBytes) * 1000 / (now - lastTime) / 1024;
        }
        lastBytes = bytes;
        lastTime = now;
        return speed + " KB/s";
    }
}
