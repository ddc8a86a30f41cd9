package unnamed;

/** The caller's pool, handed to every zb that the registry builds. */
public interface ob2 {
}
