package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** Kind 4: runs the delegate in b with the span in a current, and the previous span back after. */
public final class qf3 implements AsyncFunction {
    public final int kind;
    public final Object a;
    public final Object b;

    public qf3(int kind, Object span, Object delegate) {
        this.kind = kind;
        this.a = span;
        this.b = delegate;
    }

    @Override
    public ListenableFuture apply(Object value) throws Exception {
        qn3 previous = km3.b((qn3) a);
        try {
            return ((AsyncFunction) b).apply(value);
        } finally {
            km3.b(previous);
        }
    }
}
