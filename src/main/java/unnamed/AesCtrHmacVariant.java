/*
 * Named constants compared by reference, with toString giving the name; the constructor is public,
 * yet a new instance never equals a constant of the same name.
 */
package unnamed;

/** An AES-CTR-HMAC AEAD variant, which picks the output prefix. */
public final class AesCtrHmacVariant {
    public static final AesCtrHmacVariant TINK = new AesCtrHmacVariant("TINK");
    public static final AesCtrHmacVariant CRUNCHY = new AesCtrHmacVariant("CRUNCHY");
    public static final AesCtrHmacVariant NO_PREFIX = new AesCtrHmacVariant("NO_PREFIX");

    private final String name;

    public AesCtrHmacVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
