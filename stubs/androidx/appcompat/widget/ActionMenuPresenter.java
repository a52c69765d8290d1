// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (not served as a jar): only the members this app calls.
package androidx.appcompat.widget;

import unnamed.MenuBuilder;
import unnamed.MenuPresenterCallback;

public class ActionMenuPresenter {
    public MenuPresenterCallback mCallback;
    public MenuBuilder mMenu;
    public int mOpenSubMenuId;
}
