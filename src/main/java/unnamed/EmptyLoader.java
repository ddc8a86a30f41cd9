/*
 * A ModelLoader with no methods of its own, holding only an int kind.
 */
package unnamed;

/** The loader that yields nothing (SharedStateHolder.EMPTY_RESULT). */
public final class EmptyLoader implements ModelLoader {
    public final int kind;

    public EmptyLoader(int kind) {
        this.kind = kind;
    }
}
