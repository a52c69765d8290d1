/*
 * Reports a parsed URL with its source and headers, or a failure message.
 */
package unnamed;

import java.util.HashMap;

public interface Sender {
    void onParsed(String url, String from, HashMap headers);

    void onParseFailed(String message);
}
