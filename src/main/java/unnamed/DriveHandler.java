package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Browses one drive. Listing runs in order on the drive's own thread; posted tasks run on the main thread.
public abstract class DriveHandler {
    public DriveFolderFile rootFolder;
    public DriveFolderFile currentFolder;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main looper thread, not the caller's.
     */
    public void post(Runnable task) {
        main.post(task);
    }

    /**
     * May throw; the caller decides how a failed listing is shown.
     */
    public abstract List<DriveFolderFile> list(DriveFolderFile folder) throws Exception;
}
