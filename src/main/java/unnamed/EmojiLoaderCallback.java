/*
 * Reports either a loaded EmojiMetadataRepo or the Throwable of a failed load.
 */
package unnamed;

public interface EmojiLoaderCallback {
    void onLoaded(EmojiMetadataRepo repo);

    void onFailed(Throwable throwable);
}
