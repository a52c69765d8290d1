/*
 * Collects the options for an image load: placeholder and error resources, a target size, and crop
 * and round transforms. Each setter returns this, so calls chain.
 */
package unnamed;

public abstract class ImageRequestOptions {
    /**
     * 0 means no resource; ImageRequest skips placeholderId or errorId when it is 0.
     */
    public int placeholderId;
    public int errorId;
    public int width;
    public int height;
    public CoverCropTransform crop;
    public CoverRoundTransform round;

    public ImageRequestOptions placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public ImageRequestOptions error(int resId) {
        errorId = resId;
        return this;
    }

    /**
     * Both sides stay 0 until set, and ImageRequest crops only when both are positive.
     */
    public ImageRequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequestOptions transform(CoverCropTransform crop, CoverRoundTransform round) {
        this.crop = crop;
        this.round = round;
        return this;
    }
}
