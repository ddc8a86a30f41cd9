package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ExecutionSequencer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Kind 1: applies the qf3 in b to the value as one step of the sequencer in a, on the executor in c. */
public final class zj3 implements AsyncFunction {
    public final ExecutionSequencer a;
    public final qf3 b;
    public final Executor c;
    public final int kind;

    public zj3(ExecutionSequencer sequencer, qf3 function, Executor executor, int kind) {
        this.a = sequencer;
        this.b = function;
        this.c = executor;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object value) {
        return a.submitAsync(() -> b.apply(value), c);
    }
}
