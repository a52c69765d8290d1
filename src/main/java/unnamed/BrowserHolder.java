package unnamed;

// The app side of a media browser connection; callbacks is what the framework browser calls.
public class BrowserHolder {
    public MediaBrowserClient browser;
    /**
     * Built while this holder is still being constructed. browser stays null until it is assigned.
     */
    public Object callbacks = new BrowserConnectionCallback(this);
    public boolean connected;
}
