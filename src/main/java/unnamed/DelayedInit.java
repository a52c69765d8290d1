/*
 * Runnable whose role depends on kind. Any kind other than 1 builds a ProfileInstallerCallback and
 * initialises it, and an IOException there is reported with result code 7.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

// Kind 1 moves the delayed profile set-up to a background thread, where kind 2 runs it.
public class DelayedInit implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedInit(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // A plain new thread is started on each run, so the calling thread returns at
                // once.
                new Thread(new DelayedInit(context, 2)).start();
                return;
            default:
                ProfileInstallerCallback installer = new ProfileInstallerCallback(0);
                try {
                    installer.ensureInitialized();
                } catch (IOException e) {
                    installer.logResultCode(7, e);
                }
        }
    }
}
