// Stand-in for androidx.media.AudioAttributesImpl (not served as a jar): only the members this app calls.
package androidx.media;

public interface AudioAttributesImpl {
}
