package com.github.tvbox.osc.bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.DriveType;

// A drive's root entry carries its DriveData; every other entry hangs below it through parentFolder.
public class DriveFolderFile {
    public String name;
    public DriveFolderFile parentFolder;
    public boolean isFile;
    public String fileType;
    public String fileUrl;
    public boolean isSelected;
    public long size;
    // Alist API version of a root entry, 0 until known.
    public int version;
    public DriveData driveData;

    public DriveFolderFile(DriveData driveData) {
        this.driveData = driveData;
        this.name = driveData.name;
    }

    public DriveFolderFile(DriveFolderFile parentFolder, String name, boolean isFile, long size) {
        this.parentFolder = parentFolder;
        this.name = name;
        this.isFile = isFile;
        this.size = size;
        // The extension is the text after the last dot, lower-cased: "Movie.MKV" gives "mkv".
        // Folders and names without a dot give "".
        int dot = name == null ? -1 : name.lastIndexOf('.');
        this.fileType = isFile && dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }

    public DriveData getDriveData() {
        return driveData;
    }

    public DriveFolderFile getRoot() {
        DriveFolderFile f = this;
        // Walks up to the first entry with drive data, or to the topmost entry when none has any.
        while (f.driveData == null && f.parentFolder != null) {
            f = f.parentFolder;
        }
        return f;
    }

    public DriveType getDriveType() {
        DriveData data = getRoot().driveData;
        // A stored type outside DriveType's range throws ArrayIndexOutOfBoundsException.
        return data == null ? null : DriveType.values()[data.type];
    }

    public JsonObject getConfig() {
        // Throws if the root has no drive data or its config is not a JSON object.
        return JsonParser.parseString(getRoot().driveData.config).getAsJsonObject();
    }

    // The path of the folder holding this entry, from the drive root: "/" or "/a/b/".
    public String getAccessingPathStr() {
        return parentFolder == null ? "" : parentFolder.getPathStr();
    }

    // The path of this folder's children.
    public String getPathStr() {
        // A root entry, or one with no parent, lists at "/". For folder b inside a, this gives "/"
        // + "a/" + "b/" = "/a/b/".
        return driveData != null || parentFolder == null ? "/" : getAccessingPathStr() + name + "/";
    }
}
