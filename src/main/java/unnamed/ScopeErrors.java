/*
 * Always throws IllegalArgumentException with the message and never returns.
 */
package unnamed;

/** Scope errors. */
public final class ScopeErrors {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
