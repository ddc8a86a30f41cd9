package unnamed;

/** The loader that yields nothing (SharedStateHolder.EMPTY_RESULT). */
public final class j22 implements c51 {
    public final int kind;

    public j22(int kind) {
        this.kind = kind;
    }
}
