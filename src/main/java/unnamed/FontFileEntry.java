/*
 * Describes one font file by resource id, weight, italic flag, ttcIndex and variation settings.
 */
package unnamed;

public class FontFileEntry {
    public int resourceId;
    public int weight;
    public boolean italic;
    public int ttcIndex;
    public String variationSettings;
}
