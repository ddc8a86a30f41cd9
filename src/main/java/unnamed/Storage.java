package unnamed;

/** A storage backend. */
public interface Storage {
}
