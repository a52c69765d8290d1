package unnamed;

/** A font row from a font provider: the spec plus the provider's result code (0 is OK). */
public class FontResult extends FontSpec {
    /**
     * Adds only these two fields; uri, weight, italic and ttcIndex come from FontSpec.
     */
    public int resultCode;
    public boolean enabled;
}
