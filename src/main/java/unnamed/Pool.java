package unnamed;

/** The caller's pool, handed to every MultiLoader that the registry builds. */
public interface Pool {
}
