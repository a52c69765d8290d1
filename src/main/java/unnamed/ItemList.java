/*
 * An ArrayList of Objects under its own type name, adding nothing.
 */
package unnamed;

import java.util.ArrayList;

public class ItemList extends ArrayList<Object> {
}
