// Stand-in for androidx.activity.result.ActivityResultRegistry (not served as a jar): only the members this app calls.
package androidx.activity.result;

public class ActivityResultRegistry {
}
