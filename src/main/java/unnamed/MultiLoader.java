/*
 * Holds the matching loaders, the pool and a kind; the list is kept as given, not copied.
 */
package unnamed;

import java.util.ArrayList;

/** Several loaders that match the same model and data classes, held as one. */
public final class MultiLoader implements ModelLoader {
    public final int kind;
    public final ArrayList loaders;
    public final Pool pool;

    public MultiLoader(int kind, ArrayList loaders, Pool pool) {
        this.kind = kind;
        this.loaders = loaders;
        this.pool = pool;
    }
}
