package unnamed;

/** An HPKE variant. */
public final class HpkeVariant {
}
