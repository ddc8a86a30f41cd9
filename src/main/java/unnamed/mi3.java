package unnamed;

/** A storage backend. */
public interface mi3 {
}
