/*
 * Throw helpers declared void, so a caller still needs its own return or throw after them.
 */
package unnamed;

/** Shared throws. */
public final class Failures {
    /** The branch this build has no code for. */
    public static void unsupported() {
        throw new UnsupportedOperationException("Not available in this build");
    }

    public static void illegalState(Object object, String text) {
        // The object is appended to the text with no separator.
        throw new IllegalStateException(text + object);
    }
}
