package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** An asynchronous step. */
public interface ac {
    ListenableFuture call();
}
