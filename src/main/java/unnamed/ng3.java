package unnamed;

/** An HMAC variant. */
public final class ng3 {
}
