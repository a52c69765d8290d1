package unnamed;

import com.github.tvbox.osc.ui.activity.DriveActivity;

// Kind 10: plays a drive file's resolved url in the drive activity.
public class DownloadTask implements Runnable {
    public final int kind;
    public final DynamicWrapper wrapper;
    public final String url;

    public DownloadTask(DynamicWrapper wrapper, String url, int kind) {
        this.wrapper = wrapper;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The payload must be a ContentInfoCompat whose value is the DriveActivity, or this throws
        // ClassCastException.
        DriveActivity.openPlayer((DriveActivity) ((ContentInfoCompat) wrapper.payload).value, url);
    }
}
