package unnamed;

/** Shared throws. */
public final class tr {
    /** The branch this build has no code for. */
    public static void a() {
        throw new UnsupportedOperationException("Not available in this build");
    }

    public static void c(Object object, String text) {
        throw new IllegalStateException(text + object);
    }
}
