/*
 * Holds four dependencies, a Glide request manager type, a data fetcher factory, a layout provider
 * and a context, as final fields fixed at construction.
 */
package unnamed;

import android.content.Context;

public class Adapter {
    public final com.bumptech.glide.u5b9du76d2u5b8cu5168u514du8d39 requestManager;
    public final DataFetcherFactory dataFetcherFactory;
    public final LayoutProvider layoutProvider;
    public final Context context;

    public Adapter(com.bumptech.glide.u5b9du76d2u5b8cu5168u514du8d39 requestManager, DataFetcherFactory dataFetcherFactory, LayoutProvider layoutProvider, Context context) {
        this.requestManager = requestManager;
        this.dataFetcherFactory = dataFetcherFactory;
        this.layoutProvider = layoutProvider;
        this.context = context;
    }
}
