// Stand-in for androidx.fragment.app.u8d2du5207u8d39u52ffu52ff (not served as a jar): only the members this app calls.
package androidx.fragment.app;

public class u8d2du5207u8d39u52ffu52ff {
}
