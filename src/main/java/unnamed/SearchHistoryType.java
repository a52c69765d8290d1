/*
 * Gson type token for reading a JSON array of strings as an ArrayList<String>.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SearchHistoryType extends TypeToken<ArrayList<String>> {
}
