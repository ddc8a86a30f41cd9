package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that its owner completes. */
public class v0 extends AbstractFuture {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
