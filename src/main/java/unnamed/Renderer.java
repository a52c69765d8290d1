package unnamed;

/** Marker interface. */
public interface Renderer {}
