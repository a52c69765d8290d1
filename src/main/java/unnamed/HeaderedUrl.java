/*
 * Pairs a URL with its request headers; toString gives only the URL and leaves the headers out.
 */
package unnamed;

public class HeaderedUrl {
    public final String url;
    public final RequestHeaders headers;

    public HeaderedUrl(String url, RequestHeaders headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public String toString() {
        return url;
    }
}
