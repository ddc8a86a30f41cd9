package unnamed;

/** Tracing settings. */
public final class io3 {
    public static int a;
}
