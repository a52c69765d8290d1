/*
 * Names a codec; the name is fixed once constructed.
 */
package unnamed;

public class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
