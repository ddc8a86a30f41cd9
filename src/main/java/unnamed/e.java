package unnamed;

/** Scope errors. */
public final class e {
    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }
}
