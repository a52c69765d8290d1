/*
 * Keeps the HttpFactory and SourceConfig it was built with; both are final.
 */
package unnamed;

public class DefaultSourceFactory {
    public final HttpFactory httpFactory;
    public final SourceConfig sourceConfig;

    public DefaultSourceFactory(HttpFactory httpFactory, SourceConfig sourceConfig) {
        this.httpFactory = httpFactory;
        this.sourceConfig = sourceConfig;
    }
}
