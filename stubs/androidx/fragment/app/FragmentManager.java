// Stand-in for androidx.fragment.app.FragmentManager (not served as a jar): only the members this app calls.
package androidx.fragment.app;

import unnamed.VariantHolder;

public class FragmentManager {
    public FragmentHostCallback mHost;
    // The fragment this manager belongs to; null for an activity's manager.
    public Fragment mParent;
    public final VariantHolder mLifecycleCallbacksDispatcher = new VariantHolder(this);
}
