/*
 * A plain HashMap whose constructor only sets the initial capacity.
 */
package unnamed;

import java.util.HashMap;

/** The map that caches each menu's wrapper. */
public class OpenHashMapBase extends HashMap {
    public OpenHashMapBase(int capacity) {
        super(capacity);
    }
}
