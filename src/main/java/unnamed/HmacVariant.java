package unnamed;

/** An HMAC variant. */
public final class HmacVariant {
}
