/*
 * Submenu tied to a parent menu and a MenuItem. getRootMenu delegates to the parent, so the lookup
 * climbs the parent chain.
 */
package unnamed;

import android.view.MenuItem;

public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder parent;
    public final MenuItem item;

    public SubMenuBuilder(MenuBuilder parent, MenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return parent.getRootMenu();
    }

    public MenuItem getItem() {
        return item;
    }
}
