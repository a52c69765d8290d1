/*
 * Two calls take an activity, an id list, a list, an all flag and a callback. The others
 * initialise, log a compressed profile, or log a result code with a Serializable.
 */
package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public interface Installer {
    void notifyProfileResult(Activity activity, ArrayList idList, ArrayList list, boolean all, ProfileCallback profileCallback);

    void dispatchInstall(Activity activity, ArrayList idList, ArrayList list, boolean all, ProfileCallback profileCallback);

    void ensureInitialized() throws IOException;

    void logCompressedProfile();

    void logResultCode(int i, Serializable serializable);
}
