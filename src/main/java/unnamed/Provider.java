/*
 * Contract for a Glide-related provider: it builds an adapter, creates a digest object, writes key
 * bytes and a value into a MessageDigest, and supplies a default holder.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public interface Provider {
    Adapter createAdapter(com.bumptech.glide.u5b9du76d2u5b8cu5168u514du8d39 requestManager, DataFetcherFactory dataFetcherFactory, LayoutProvider layoutProvider, Context context);

    Object createDigest();

    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);

    Holder createDefaultHolder();
}
