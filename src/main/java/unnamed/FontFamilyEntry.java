/*
 * Wraps an array of font file entries; the constructor keeps the caller's array itself.
 */
package unnamed;

public class FontFamilyEntry {
    public FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
