package unnamed;

/** Preconditions. */
public final class pl2 {
    public static void n(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }
}
