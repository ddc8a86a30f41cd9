package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** A chain of values, walked by index. */
public final class am2 {
    public final ArrayList a = new ArrayList();

    /** The indexes of the values, in order. */
    public Iterator h() {
        ArrayList indexes = new ArrayList();
        for (int i = 0; i < a.size(); i++) {
            indexes.add(i);
        }
        return indexes.iterator();
    }

    public ft2 k(int index) {
        return (ft2) a.get(index);
    }
}
