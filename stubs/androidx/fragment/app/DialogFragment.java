// Stand-in for androidx.fragment.app.DialogFragment (not served as a jar): only the members this app calls.
package androidx.fragment.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    public boolean mShowsDialog = true;
    public Dialog mDialog;
}
