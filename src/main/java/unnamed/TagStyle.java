package unnamed;

public class TagStyle {
    // enabled marks a block-level tag; value is the tag name.
    public boolean enabled;
    public String value;

    /**
     * Note the argument order: the name first, then the block flag.
     */
    public TagStyle(String value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
