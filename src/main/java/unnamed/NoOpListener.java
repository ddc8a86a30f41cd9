/*
 * Holds only an int kind and has no methods.
 */
package unnamed;

/** The listener that does nothing (SharedStateHolder.NO_OP_LISTENER). */
public final class NoOpListener {
    public final int kind;

    public NoOpListener(int kind) {
        this.kind = kind;
    }
}
