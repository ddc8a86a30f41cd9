package unnamed;

/** An HPKE variant. */
public final class h83 {
}
