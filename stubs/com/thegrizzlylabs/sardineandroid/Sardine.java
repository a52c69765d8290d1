// Stand-in for com.thegrizzlylabs.sardineandroid.Sardine (not served as a jar): only the members this app calls.
package com.thegrizzlylabs.sardineandroid;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface Sardine {
    void setCredentials(String username, String password);

    boolean exists(String url) throws IOException;

    InputStream get(String url) throws IOException;

    void put(String url, File localFile, String contentType) throws IOException;

    void delete(String url) throws IOException;

    void createDirectory(String url) throws IOException;

    // The folder itself and its children (depth 1).
    List<DavResource> list(String url) throws IOException;
}
