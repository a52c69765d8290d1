// Stand-in for androidx.media3.common.Format (not served as a jar): only the members this app calls.
package androidx.media3.common;

public class Format {
    public String id;
    public String sampleMimeType;
    public int 勿切买勿购付付全;
    public String 切切完费免购免;
    public int 盒盒勿切盒;
    public int 免免;
}
