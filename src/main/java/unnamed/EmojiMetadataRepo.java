/*
 * Pairs a Typeface with a ByteBuffer of metadata, both fixed at construction and exposed as final
 * fields.
 */
package unnamed;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public class EmojiMetadataRepo {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public EmojiMetadataRepo(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
