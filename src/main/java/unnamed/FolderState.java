/*
 * Bundles four task executors, a load listener, a release listener and an object pool into one
 * immutable holder. The constructor sets each final field once, and nothing changes them
 * afterwards.
 */
package unnamed;

public class FolderState {
    /**
     * NONE holds null in all seven slots, so code that receives it must check a field before using
     * it.
     */
    public static final FolderState NONE = new FolderState(null, null, null, null, null, null, null);
    public final TaskExecutor finishExecutor;
    public final TaskExecutor resetExecutor;
    public final TaskExecutor startExecutor;
    public final TaskExecutor createExecutor;
    public final LoadListener listener;
    public final ReleaseListener releaseListener;
    public final ObjectPool pool;

    public FolderState(TaskExecutor finishExecutor, TaskExecutor resetExecutor, TaskExecutor startExecutor, TaskExecutor createExecutor, LoadListener listener, ReleaseListener releaseListener, ObjectPool pool) {
        this.finishExecutor = finishExecutor;
        this.resetExecutor = resetExecutor;
        this.startExecutor = startExecutor;
        this.createExecutor = createExecutor;
        this.listener = listener;
        this.releaseListener = releaseListener;
        this.pool = pool;
    }
}
