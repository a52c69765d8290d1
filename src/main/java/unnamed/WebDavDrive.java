/*
 * Builds the folder's WebDAV address by appending each non-empty path segment to the configured
 * base url, then lists it with an OkHttp-backed Sardine client. Credentials are set only when a
 * non-empty username is configured, with an empty password when none is given. Entries other than
 * the folder itself become DriveFolderFile children of the given folder, and LocalDrive.sort
 * orders them.
 */
package unnamed;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonObject;
import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

// Lists a folder below the configured "url" through the WebDAV client.
public class WebDavDrive extends DriveHandler {
    @Override
    public List<DriveFolderFile> list(DriveFolderFile folder) throws Exception {
        JsonObject config = rootFolder.getConfig();
        HttpUrl.Builder b = HttpUrl.get(config.get("url").getAsString()).newBuilder();
        // Splitting on "/" gives empty strings for leading, trailing or doubled slashes, and these
        // are skipped; for example, "/a//b/" adds only a and b.
        for (String seg : folder.getPathStr().split("/")) {
            if (!seg.isEmpty()) {
                b.addPathSegment(seg);
            }
        }
        // The empty last segment makes the built path end in "/".
        HttpUrl url = b.addPathSegment("").build();
        Sardine sardine = new OkHttpSardine();
        if (config.has("username") && !config.get("username").getAsString().isEmpty()) {
            sardine.setCredentials(config.get("username").getAsString(), config.has("password") ? config.get("password").getAsString() : "");
        }
        List<DriveFolderFile> list = new ArrayList<>();
        // pathSegments ends with the empty segment, so own ends in "/"; for example, "/a/b/".
        String own = "/" + String.join("/", url.pathSegments());
        for (DavResource r : sardine.list(url.toString())) {
            // The folder itself comes back as one of the entries, its path with or without the last "/".
            if (!own.startsWith(r.getPath())) {
                // An entry counts as a file when it isn't a directory; a negative content length
                // is reported as 0.
                list.add(new DriveFolderFile(folder, r.getName(), !r.isDirectory(), Math.max(r.getContentLength(), 0)));
            }
        }
        LocalDrive.sort(list);
        return list;
    }
}
