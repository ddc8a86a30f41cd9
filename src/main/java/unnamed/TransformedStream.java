/*
 * Adds no write overrides, so FilterOutputStream passes each byte on unchanged and writes arrays
 * one byte at a time.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.util.List;

/** An output stream under its transforms: writes are passed on to the stream it wraps. */
public final class TransformedStream extends FilterOutputStream {
    public final List transforms;

    public TransformedStream(OutputStream out, List transforms) {
        super(out);
        this.transforms = transforms;
    }
}
