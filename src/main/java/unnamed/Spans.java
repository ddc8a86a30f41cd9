/*
 * Keeps one current span per thread in a ThreadLocal, which is null until a span is set.
 */
package unnamed;

/** Each thread's current trace span. */
public final class Spans {
    private static final ThreadLocal current = new ThreadLocal();

    public static Span current() {
        return (Span) current.get();
    }

    /** Makes span current on this thread and returns the one it replaces. */
    public static Span makeCurrent(Span span) {
        // Read first so the caller can restore it afterwards.
        Span previous = current();
        current.set(span);
        return previous;
    }
}
