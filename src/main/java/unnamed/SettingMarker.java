package unnamed;

/** Marker interface. */
public interface SettingMarker {}
