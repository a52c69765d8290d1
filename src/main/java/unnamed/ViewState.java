/*
 * Seven untyped, mutable slots named after loader and bitmap-pool callbacks, with no logic.
 */
package unnamed;

public class ViewState {
    public Object onLoadFinished;
    public Object onLoaderReset;
    public Object onLoadStarted;
    public Object onCreateLoader;
    public Object onLoadError;
    public Object loadResults;
    public Object restoreBitmapPool;
}
