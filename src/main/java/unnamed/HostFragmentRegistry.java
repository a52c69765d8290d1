package unnamed;

// The value the request yields once the fragment is added; null only when nothing was requested.
public final class HostFragmentRegistry {
    /**
     * Single shared instance, created when the class loads.
     */
    public static final HostFragmentRegistry instance = new HostFragmentRegistry();
}
