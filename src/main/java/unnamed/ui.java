package unnamed;

/** The registry's default pool (SharedStateHolder.DEFAULT_POOL). */
public final class ui {
    public final int kind;

    public ui(int kind) {
        this.kind = kind;
    }
}
