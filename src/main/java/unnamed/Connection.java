/*
 * Exposes a connection's source and sink; cancel may throw IOException.
 */
package unnamed;

import java.io.IOException;

/** A connection: its source, its sink, and a way to cancel it. */
public interface Connection {
    Source source();

    Sink sink();

    void cancel() throws IOException;
}
