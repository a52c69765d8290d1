package unnamed;

// The overlay permission answer for a float window waiting in holder (VariantHolder kind 7).
public class FloatPermission implements PermissionCallback {
    public final VariantHolder holder;

    public FloatPermission(VariantHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGranted() {
        holder.showFloatWindow();
    }

    @Override
    public void onFailure(String message) {
        // A refusal passes its message on instead of showing the window.
        holder.throwFloatError(message);
    }
}
