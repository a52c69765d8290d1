package unnamed;

/** Marker interface. */
public interface Loader {}
