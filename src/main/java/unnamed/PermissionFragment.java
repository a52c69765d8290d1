package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/** Asks for the overlay permission; the result is checked by DispatchRunnable's default branch. */
public class PermissionFragment extends Fragment {
    public static PermissionCallback permissionCallback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, 199);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 199) {
            // The settings screen may report before the permission change is visible, so the check waits a moment.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, -1), 500);
        }
    }
}
