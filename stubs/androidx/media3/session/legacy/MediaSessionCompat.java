// Stand-in for androidx.media3.session.legacy.MediaSessionCompat (not served as a jar): only the members this app calls.
package androidx.media3.session.legacy;

public class MediaSessionCompat {
    public static final class Token {
        public final Object inner;

        public Token(Object inner) {
            this.inner = inner;
        }
    }
}
