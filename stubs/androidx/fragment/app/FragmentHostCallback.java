// Stand-in for androidx.fragment.app.FragmentHostCallback (not served as a jar): only the members this app calls.
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
    public final Context mContext;

    public FragmentHostCallback(Context context) {
        this.mContext = context;
    }
}
