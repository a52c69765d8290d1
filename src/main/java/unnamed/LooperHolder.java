package unnamed;

import android.os.Handler;

import androidx.media3.common.Format;

public class LooperHolder {
    public final HandlerConfig config;
    public final int kind;
    public boolean flag;
    public HandlerConfig.Task job;

    public LooperHolder(HandlerConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    // The task is created on the config's looper thread.
    public void acquire(Format format) {
        new Handler(config.looper).post(new SwitchRunnable(this, format, 7));
    }
}
