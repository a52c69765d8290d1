// Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer (not served as a jar): only the members this app calls.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    // Whether the native player resolves names over DNS-over-TLS/HTTPS instead of the system resolver.
    public static boolean dotPortEnabled;

    public static void toggleDotPort(boolean enabled) {
        dotPortEnabled = enabled;
    }
}
