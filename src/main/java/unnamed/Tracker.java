package unnamed;

/** Marker interface. */
public interface Tracker {}
