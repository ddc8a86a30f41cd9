package unnamed;

/** An AES-GCM variant. */
public final class bz2 {
}
