// Stand-in for com.thegrizzlylabs.sardineandroid.DavResource (not served as a jar): one entry of a PROPFIND answer.
package com.thegrizzlylabs.sardineandroid;

import java.net.URI;

public class DavResource {
    public final String path;
    public final boolean directory;
    public final long contentLength;

    public DavResource(String href, boolean directory, long contentLength) {
        this.path = URI.create(href).getPath();
        this.directory = directory;
        this.contentLength = contentLength;
    }

    // The decoded path from the server root.
    public String getPath() {
        return path;
    }

    public String getName() {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public boolean isDirectory() {
        return directory;
    }

    public Long getContentLength() {
        return contentLength;
    }
}
