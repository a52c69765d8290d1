// Stand-in for androidx.activity.u5b9du76d2u5b8cu5168u514du8d39 (not served as a jar): only the members this app calls.
package androidx.activity;

public class u5b9du76d2u5b8cu5168u514du8d39 {
    public Runnable 免全;

    public u5b9du76d2u5b8cu5168u514du8d39(Runnable runnable) {
        this.免全 = runnable;
    }
}
