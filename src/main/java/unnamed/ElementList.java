/*
 * A raw ArrayList subclass that adds no members.
 */
package unnamed;

import java.util.ArrayList;

public class ElementList extends ArrayList {
}
