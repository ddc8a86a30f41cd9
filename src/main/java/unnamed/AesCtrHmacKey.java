/*
 * Bundles the parameters, the AES and HMAC key material, the output prefix and the id as final
 * fields set once.
 */
package unnamed;

/** An AES-CTR-HMAC AEAD key. */
public final class AesCtrHmacKey {
    public final AesCtrHmacParameters parameters;
    public final SecretBytes aesKey;
    public final SecretBytes hmacKey;
    public final Bytes outputPrefix;
    /**
     * Boxed, so it can be null for a key that has no id.
     */
    public final Integer id;

    public AesCtrHmacKey(AesCtrHmacParameters parameters, SecretBytes aesKey, SecretBytes hmacKey, Bytes outputPrefix, Integer id) {
        this.parameters = parameters;
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;
        this.outputPrefix = outputPrefix;
        this.id = id;
    }
}
