/*
 * Holds one SectionConsumer in a final field and nothing else.
 */
package unnamed;

public class SectionAssembler {
    public final SectionConsumer reader;

    public SectionAssembler(SectionConsumer reader) {
        this.reader = reader;
    }
}
