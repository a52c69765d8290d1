/*
 * Pairs two untyped objects, a factory and a source config, both set at construction.
 */
package unnamed;

public class SourceFactoryHolder {
    public Object factory;
    public Object sourceConfig;

    public SourceFactoryHolder(Object factory, Object sourceConfig) {
        this.factory = factory;
        this.sourceConfig = sourceConfig;
    }
}
