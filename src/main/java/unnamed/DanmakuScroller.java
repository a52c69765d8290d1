/*
 * Holds a reference to one DanmakuView, fixed at construction.
 */
package unnamed;

public class DanmakuScroller {
    public final DanmakuView view;

    public DanmakuScroller(DanmakuView view) {
        this.view = view;
    }
}
