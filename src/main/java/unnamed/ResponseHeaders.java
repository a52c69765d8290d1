/*
 * Maps response header names to single string values in a HashMap.
 */
package unnamed;

import java.util.HashMap;

public class ResponseHeaders {
    public final HashMap<String, String> values = new HashMap<>();
}
