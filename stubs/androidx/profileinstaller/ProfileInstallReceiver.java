// Stand-in for androidx.profileinstaller.ProfileInstallReceiver (not served as a jar): only the members this app calls.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.Dispatcher;

// An install request copies the app's baseline profile into ART's profile file; the app's
// Dispatcher logs the result code by name and hands it back as the broadcast's result.
public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the library receiver, other actions such as skip-file or save-profile are ignored
        // here.
        if (!"androidx.profileinstaller.action.INSTALL_PROFILE".equals(intent.getAction())) {
            return;
        }
        Dispatcher result = new Dispatcher(this, 0);
        File profile = new File("/data/misc/profiles/cur/0/" + context.getPackageName(), "primary.prof");
        if (!profile.canWrite()) {
            result.onInstallResult(4, null);
            return;
        }
        try (InputStream in = context.getAssets().open("dexopt/baseline.prof");
             FileOutputStream out = new FileOutputStream(profile)) {
            in.transferTo(out);
            result.onInstallResult(1, null);
        } catch (IOException e) {
            result.onInstallResult(e instanceof FileNotFoundException ? 6 : 7, e);
        }
    }
}
