package unnamed;

public class UrlParser {
    // proxy:// addresses go to the app's local proxy.
    public static String parse(String url) {
        if (url.startsWith("proxy://")) {
            return url.replace("proxy://", "http://127.0.0.1:9978/proxy?");
        }
        return url;
    }
}
