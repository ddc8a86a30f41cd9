/*
 * Holds only an int kind and has no methods.
 */
package unnamed;

/** The registry's default pool (SharedStateHolder.DEFAULT_POOL). */
public final class DefaultPool {
    public final int kind;

    public DefaultPool(int kind) {
        this.kind = kind;
    }
}
