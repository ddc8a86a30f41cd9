/*
 * Makes the given span current on this thread while the delegate runs.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** Kind 4: runs the delegate with the span current, and the previous span back after. */
public final class SpanFunction implements AsyncFunction {
    public final int kind;
    public final Object span;
    public final Object delegate;

    public SpanFunction(int kind, Object span, Object delegate) {
        this.kind = kind;
        this.span = span;
        this.delegate = delegate;
    }

    @Override
    public ListenableFuture apply(Object value) throws Exception {
        // span is cast to Span; null is allowed and leaves no span current.
        Span previous = Spans.makeCurrent((Span) span);
        try {
            return ((AsyncFunction) delegate).apply(value);
        } finally {
            // Runs in finally, so the old span comes back even if the delegate throws; work the
            // returned future does later is not covered by this swap.
            Spans.makeCurrent(previous);
        }
    }
}
