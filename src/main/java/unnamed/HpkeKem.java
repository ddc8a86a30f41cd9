package unnamed;

/** An HPKE KEM. */
public final class HpkeKem {
}
