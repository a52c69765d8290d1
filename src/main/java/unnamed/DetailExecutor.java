/*
 * Pairs a DetailActivity with its own single-thread executor, so tasks submitted through it run
 * one at a time, in order.
 */
package unnamed;

import com.github.tvbox.osc.ui.activity.DetailActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DetailExecutor {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final DetailActivity activity;

    public DetailExecutor(DetailActivity activity) {
        this.activity = activity;
    }
}
