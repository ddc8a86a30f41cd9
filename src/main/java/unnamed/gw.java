/*
 * Holds an immutable int kind; f is a shared instance of kind 0.
 */
package unnamed;

/** The default that a kind-2 holder starts with in tertiary. */
public final class gw {
    public static final gw f = new gw(0);

    public final int kind;

    public gw(int kind) {
        this.kind = kind;
    }
}
