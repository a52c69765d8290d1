/*
 * Names one font by URI, with its weight, italic flag and ttcIndex.
 */
package unnamed;

import android.net.Uri;

public class FontSpec {
    public Uri uri;
    public int weight;
    public boolean italic;
    public int ttcIndex;
}
