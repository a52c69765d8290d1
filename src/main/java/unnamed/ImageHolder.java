/*
 * Keeps a list of images; getCount returns its current size.
 */
package unnamed;

import java.util.ArrayList;

public class ImageHolder {
    public final ArrayList<Object> images = new ArrayList<>();

    public int getCount() {
        return images.size();
    }
}
