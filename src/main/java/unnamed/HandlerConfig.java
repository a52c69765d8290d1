/*
 * Holds an int enabled, a looper and a list of pending LooperHolder entries, and builds Task
 * records through createTask.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.Format;

import java.util.ArrayList;

public class HandlerConfig {
    public int enabled;
    public Looper looper;
    public final ArrayList<LooperHolder> pending = new ArrayList<>();

    /**
     * Bundles a looper, a kind, a media3 Format and a placeholder flag; all four fields are final.
     */
    public static class Task {
        public final Looper looper;
        public final int kind;
        public final Format format;
        public final boolean placeholder;

        public Task(Looper looper, int kind, Format format, boolean placeholder) {
            this.looper = looper;
            this.kind = kind;
            this.format = format;
            this.placeholder = placeholder;
        }
    }

    /**
     * Builds a fresh Task on each call and leaves enabled, looper and pending untouched.
     */
    public Task createTask(Looper looper, int kind, Format format, boolean placeholder) {
        return new Task(looper, kind, format, placeholder);
    }
}
