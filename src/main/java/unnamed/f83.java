package unnamed;

/** An HPKE AEAD. */
public final class f83 {
}
