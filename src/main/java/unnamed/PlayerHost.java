/*
 * Holds a DanmakuView in a reassignable field for a player to use.
 */
package unnamed;

import master.flame.danmaku.ui.widget.DanmakuView;

public class PlayerHost {
    public DanmakuView view;

    public PlayerHost(DanmakuView view) {
        this.view = view;
    }
}
