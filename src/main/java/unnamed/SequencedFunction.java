/*
 * Queues each apply on the sequencer, so the function for one value starts only after the
 * previously submitted step has finished, and then runs on the executor.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ExecutionSequencer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Kind 1: applies its function to the value as one step of its sequencer, on its executor. */
public final class SequencedFunction implements AsyncFunction {
    public final ExecutionSequencer sequencer;
    public final SpanFunction function;
    public final Executor executor;
    public final int kind;

    public SequencedFunction(ExecutionSequencer sequencer, SpanFunction function, Executor executor, int kind) {
        this.sequencer = sequencer;
        this.function = function;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object value) {
        // The lambda holds on to value until its turn comes; the returned future follows the one
        // the function gives back.
        return sequencer.submitAsync(() -> function.apply(value), executor);
    }
}
