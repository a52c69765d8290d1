// Stand-in for androidx.fragment.app.Fragment (not served as a jar): only the members this app calls.
package androidx.fragment.app;

public class Fragment {
    public FragmentManager mFragmentManager;

    public android.view.View mView;

    public android.view.View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    public FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }
}
