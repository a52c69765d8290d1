/*
 * Base class holding a raw, untyped HashMap of tags, created empty.
 */
package unnamed;

import java.util.HashMap;

public class BaseViewModel {
    public HashMap bagOfTags = new HashMap();
}
