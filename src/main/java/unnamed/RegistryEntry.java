/*
 * Pairs a source class with a target class as one registry entry, both held in final fields.
 */
package unnamed;

public class RegistryEntry {
    public final Class sourceClass;
    public final Class targetClass;

    public RegistryEntry(Class sourceClass, Class targetClass) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }
}
