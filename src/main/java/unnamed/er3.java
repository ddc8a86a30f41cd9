package unnamed;

/** The callback that does nothing (SharedStateHolder.NO_OP_CALLBACK). */
public final class er3 {
    public final int kind;

    public er3(int kind) {
        this.kind = kind;
    }
}
