package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

// Asks for the overlay permission, then shows host's window or reports the refusal.
public class HostFragment extends Fragment {
    public static VariantHolder host;
    public final int requestCode;

    public HostFragment(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        VariantHolder holder = host;
        host = null;
        if (holder != null) {
            if (Helpers.hasOverlayPermission(getActivity())) {
                holder.showFloatWindow();
            } else {
                holder.throwFloatError("No permission exception. You need to turn on overlay permissions.");
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
