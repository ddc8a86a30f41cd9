package unnamed;

import java.util.ArrayList;

/** Several loaders that match the same model and data classes, held as one. */
public final class zb implements c51 {
    public final int kind;
    public final ArrayList a;
    public final ob2 b;

    public zb(int kind, ArrayList loaders, ob2 pool) {
        this.kind = kind;
        this.a = loaders;
        this.b = pool;
    }
}
