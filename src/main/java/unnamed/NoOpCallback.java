/*
 * Holds only an int kind and has no methods.
 */
package unnamed;

/** The callback that does nothing (SharedStateHolder.NO_OP_CALLBACK). */
public final class NoOpCallback {
    public final int kind;

    public NoOpCallback(int kind) {
        this.kind = kind;
    }
}
