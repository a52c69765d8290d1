/*
 * Keeps a final reference to the PlayerCore it serves and nothing else.
 */
package unnamed;

public class PlayerComponentListener {
    public final PlayerCore player;

    public PlayerComponentListener(PlayerCore player) {
        this.player = player;
    }
}
