package unnamed;

/** An HPKE AEAD. */
public final class HpkeAead {
}
