package com.github.tvbox.osc.bean;

// A stored drive: type is the DriveType ordinal, config its JSON settings (url, username, password).
public class DriveData {
    public int id;
    public String name;
    public int type;
    /**
     * Kept as raw JSON text and parsed again on every DriveFolderFile.getConfig call.
     */
    public String config;

    public DriveData(int id, String name, int type, String config) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.config = config;
    }

    public int getId() {
        return id;
    }
}
