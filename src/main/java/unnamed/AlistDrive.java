/*
 * Lists one folder of an Alist drive, using the url and optional password from the root folder's
 * config. The first listing probes the server version and stores it in rootFolder.version, so
 * later listings skip the probe. Each listing posts the folder path and password as JSON and turns
 * the returned items into DriveFolderFile children, sorted with LocalDrive.sort.
 */
package unnamed;

import com.github.tvbox.osc.bean.DriveFolderFile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Alist servers: version 3 lists through /api/fs/list, version 2 through /api/public/path. The
// version is read once from /api/public/settings, whose data is an object only on version 3.
public class AlistDrive extends DriveHandler {
    public static String formatUrl(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static void setupRequest(HttpRequest request, String driveUrl) {
        // The Referer is the drive root followed by exactly one slash.
        request.header("Referer", driveUrl + "/");
        request.header("Accept", "application/json");
    }

    @Override
    public List<DriveFolderFile> list(DriveFolderFile folder) throws Exception {
        String driveUrl = formatUrl(rootFolder.getConfig().get("url").getAsString());
        String password = rootFolder.getConfig().has("password") ? rootFolder.getConfig().get("password").getAsString() : "";
        if (rootFolder.version == 0) {
            HttpRequest settings = new HttpRequest(driveUrl + "/api/public/settings");
            setupRequest(settings, driveUrl);
            rootFolder.version = new JSONObject(settings.executeSync()).opt("data") instanceof JSONObject ? 3 : 2;
        }
        String path = folder.getPathStr();
        JSONObject post = new JSONObject();
        // Drops the last character of any path longer than one, e.g. "/movies/" becomes "/movies",
        // while the root "/" is sent unchanged.
        post.put("path", path.length() > 1 ? path.substring(0, path.length() - 1) : path);
        post.put("password", password);
        HttpRequest request = new HttpRequest(driveUrl + (rootFolder.version == 3 ? "/api/fs/list" : "/api/public/path")).upJson(post);
        setupRequest(request, driveUrl);
        JSONObject json = new JSONObject(request.executeSync());
        // Any code other than 200 throws with the server's message, including a missing code,
        // since optInt then gives 0.
        if (json.optInt("code") != 200) {
            throw new Exception(json.optString("message"));
        }
        JSONObject data = json.getJSONObject("data");
        JSONArray items = rootFolder.version == 3 ? data.optJSONArray("content") : data.optJSONArray("files");
        List<DriveFolderFile> list = new ArrayList<>();
        // A missing array yields an empty list instead of an error.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            // Version 3 marks folders with is_dir, version 2 with type 1; a child is a file when
            // it is not a folder.
            boolean dir = rootFolder.version == 3 ? o.optBoolean("is_dir") : o.optInt("type") == 1;
            DriveFolderFile f = new DriveFolderFile(folder, o.getString("name"), !dir, o.optLong("size"));
            // The file url is null when the item has none.
            f.fileUrl = o.optString("url", null);
            list.add(f);
        }
        LocalDrive.sort(list);
        return list;
    }
}
