package unnamed;

// Stored as the ordinal.
public enum DriveType {
    /**
     * Append new kinds only at the end; reordering changes stored type values.
     */
    LOCAL, WEBDAV, ALISTWEB
}
