package unnamed;

import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.util.List;

/** An output stream under its transforms: writes are passed on to the stream it wraps. */
public final class yg3 extends FilterOutputStream {
    public final List a;

    public yg3(OutputStream out, List transforms) {
        super(out);
        this.a = transforms;
    }
}
