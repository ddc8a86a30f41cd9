/*
 * Holds values in a list, read back by position and cast to Value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** A chain of values, walked by index. */
public final class Chain {
    public final ArrayList values = new ArrayList();

    /** The indexes of the values, in order. */
    public Iterator indexes() {
        // Collected up front, so the iterator fixes the size at call time; an empty chain gives an
        // empty iterator.
        ArrayList indexes = new ArrayList();
        for (int i = 0; i < values.size(); i++) {
            indexes.add(i);
        }
        return indexes.iterator();
    }

    public Value get(int index) {
        return (Value) values.get(index);
    }
}
