package unnamed;

import android.util.Xml;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonObject;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.HttpUrl;

// Lists a folder with PROPFIND (depth 1) below the configured "url".
public class WebDavDrive extends DriveHandler {
    @Override
    public List<DriveFolderFile> list(DriveFolderFile folder) throws Exception {
        JsonObject config = rootFolder.getConfig();
        HttpUrl.Builder b = HttpUrl.get(config.get("url").getAsString()).newBuilder();
        for (String seg : folder.getPathStr().split("/")) {
            if (!seg.isEmpty()) {
                b.addPathSegment(seg);
            }
        }
        HttpUrl url = b.addPathSegment("").build();
        HttpRequest request = new HttpRequest(url.toString()).header("Depth", "1")
            .method("PROPFIND", "<?xml version=\"1.0\"?><d:propfind xmlns:d=\"DAV:\"><d:prop><d:resourcetype/><d:getcontentlength/></d:prop></d:propfind>", "text/xml; charset=utf-8");
        if (config.has("username") && !config.get("username").getAsString().isEmpty()) {
            request.header("Authorization", Credentials.basic(config.get("username").getAsString(), config.has("password") ? config.get("password").getAsString() : ""));
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(request.executeSync()));
        List<DriveFolderFile> list = new ArrayList<>();
        List<String> own = new ArrayList<>(url.pathSegments());
        own.remove("");
        String href = null;
        String length = "0";
        boolean dir = false;
        String tag = null;
        for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
            if (e == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if (tag.equals("response")) {
                    href = null;
                    length = "0";
                    dir = false;
                } else if (tag.equals("collection")) {
                    dir = true;
                }
            } else if (e == XmlPullParser.TEXT && tag != null) {
                if (tag.equals("href")) {
                    href = parser.getText().trim();
                } else if (tag.equals("getcontentlength")) {
                    length = parser.getText().trim();
                }
            } else if (e == XmlPullParser.END_TAG) {
                tag = null;
                if (parser.getName().equals("response") && href != null) {
                    List<String> segs = new ArrayList<>(url.resolve(href).pathSegments());
                    segs.remove("");
                    // The folder itself comes back as one of the responses.
                    if (segs.size() > own.size()) {
                        list.add(new DriveFolderFile(folder, segs.get(segs.size() - 1), !dir, length.isEmpty() ? 0 : Long.parseLong(length)));
                    }
                }
            }
        }
        LocalDrive.sort(list);
        return list;
    }
}
