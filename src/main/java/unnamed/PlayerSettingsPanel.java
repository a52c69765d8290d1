/*
 * Offers player types 1 and 2 in a single-choice dialog, with the controller's current "pl" value
 * checked. close dismisses the dialog and drops it.
 */
package unnamed;

import com.github.tvbox.osc.player.controller.VodController;

import java.util.ArrayList;

// Lets the user pick the player type (1 IJK, 2 Exo) for the controller's config.
public class PlayerSettingsPanel {
    public final VodController controller;
    public SelectDialog dialog;

    public PlayerSettingsPanel(VodController controller) {
        this.controller = controller;
    }

    public void show() {
        ArrayList<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);
        dialog = new SelectDialog(controller.getContext());
        // A missing "pl" defaults to 1, which is row 0; a value outside 1 and 2 gives index -1.
        dialog.setItems(new CompositeHandler(types, this, 0), types, types.indexOf(controller.playerConfig.optInt("pl", 1)));
        dialog.show();
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
