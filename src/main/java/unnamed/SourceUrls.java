package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class SourceUrls {
    // Relative addresses ("//host/..", "/..", "./..", "../..") are taken relative to the loaded
    // config's address; anything else is returned unchanged.
    public static String resolve(String url) {
        if (!url.startsWith("/") && !url.startsWith("./") && !url.startsWith("../")) {
            return url;
        }
        String base = SourceConfig.get().getUrl();
        if (base == null || !base.startsWith("http")) {
            // With no http or https base, a "//host" address gets "http:" and other relative forms
            // stay unchanged.
            return url.startsWith("//") ? "http:" + url : url;
        }
        try {
            return new URL(new URL(base), url).toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }
}
