package unnamed;

/** An HPKE KDF. */
public final class HpkeKdf {
}
