package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Future helpers. */
public final class bh0 {
    public static ListenableFuture g(ListenableFuture input, AsyncFunction function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }
}
