package unnamed;

/** The listener that does nothing (SharedStateHolder.NO_OP_LISTENER). */
public final class fr3 {
    public final int kind;

    public fr3(int kind) {
        this.kind = kind;
    }
}
