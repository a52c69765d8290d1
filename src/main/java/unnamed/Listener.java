package unnamed;

/** Marker interface. */
public interface Listener {}
