/*
 * Stores two key sizes and a variant, and derives from the variant whether keys must carry an id.
 */
package unnamed;

/** AES-CTR-HMAC AEAD parameters: the AES and HMAC key sizes in bytes, and the variant. */
public final class AesCtrHmacParameters {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final AesCtrHmacVariant variant;

    public AesCtrHmacParameters(int aesKeySize, int hmacKeySize, AesCtrHmacVariant variant) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.variant = variant;
    }

    /** Whether keys of these parameters need an ID. */
    public boolean hasIdRequirement() {
        // Compared by reference, so only the shared NO_PREFIX constant means no id; every other
        // variant needs one.
        return variant != AesCtrHmacVariant.NO_PREFIX;
    }
}
