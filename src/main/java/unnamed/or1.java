package unnamed;

import java.io.IOException;

/** A connection: its source, its sink, and a way to cancel it. */
public interface or1 {
    cr1 a();

    vr1 b();

    void cancel() throws IOException;
}
