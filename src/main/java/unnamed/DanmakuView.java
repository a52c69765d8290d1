/*
 * Holds a host, a scroller and event wrapper tied to this view, and an options object built
 * disabled. Config, settings and renderer start null, and the shown-listener can be swapped at any
 * time.
 */
package unnamed;

import java.util.Objects;

/**
 * Danmaku view bound to a {@link DanmakuHost}.
 */
public final class DanmakuView extends BaseDanmakuView {
    /**
     * Field initializers run before the constructor body, so this wrapper and the scroller receive
     * this view while host and options are still null.
     */
    public final DynamicWrapper eventHandler = new DynamicWrapper(this, 14);
    public final DanmakuHost host;
    public final DanmakuOptions options;
    public DanmakuConfig config;
    public DanmakuListener onShownListener;
    public final DanmakuScroller scroller = new DanmakuScroller(this);
    public ViewSettings settings;
    public DynamicWrapper renderer;

    public DanmakuView(DanmakuHost host) {
        this.host = host;
        // The host is assigned before this check, but a null host still throws here and the view
        // is never returned.
        Objects.requireNonNull(host);
        DanmakuOptions options = new DanmakuOptions();
        options.kind = null;
        // Kind, payload, projection and decoder are cleared and the options are disabled before
        // they are published to the field.
        options.payload = null;
        options.projection = null;
        options.decoder = null;
        options.setEnabled(false);
        this.options = options;
    }

    @Override
    public void setOnDanmakuShownListener(DanmakuListener listener) {
        this.onShownListener = listener;
    }
}
