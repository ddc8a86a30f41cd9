package unnamed;

/** A sink of bytes. */
public interface Sink {
}
