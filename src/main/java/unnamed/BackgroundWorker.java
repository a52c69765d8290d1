/*
 * Bundles an executor with an Observer to release and a Spider to destroy, all as public mutable
 * fields.
 */
package unnamed;

import com.github.catvod.crawler.Spider;

import java.util.concurrent.ExecutorService;

public class BackgroundWorker {
    public ExecutorService executor;
    public Observer releaseTarget;
    public Spider destroyTarget;

    public BackgroundWorker(ExecutorService executor, Observer releaseTarget, Spider destroyTarget) {
        this.executor = executor;
        this.releaseTarget = releaseTarget;
        this.destroyTarget = destroyTarget;
    }
}
