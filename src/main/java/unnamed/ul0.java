package unnamed;

/** A heartbeat controller. */
public interface ul0 {
}
