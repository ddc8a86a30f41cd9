package unnamed;

/** Each thread's current trace span. */
public final class km3 {
    private static final ThreadLocal current = new ThreadLocal();

    public static qn3 a() {
        return (qn3) current.get();
    }

    /** Makes span current on this thread and returns the one it replaces. */
    public static qn3 b(qn3 span) {
        qn3 previous = a();
        current.set(span);
        return previous;
    }
}
