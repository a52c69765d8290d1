/*
 * Danmaku view base whose subclasses accept a listener for shown danmaku.
 */
package unnamed;

public abstract class BaseDanmakuView {
    public abstract void setOnDanmakuShownListener(DanmakuListener listener);
}
