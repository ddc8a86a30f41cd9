/*
 * Bundles the KEM, KDF, AEAD and variant in final fields, stored exactly as given with no checks.
 */
package unnamed;

/** HPKE parameters. */
public final class HpkeParameters {
    public final HpkeKem kem;
    public final HpkeKdf kdf;
    public final HpkeAead aead;
    public final HpkeVariant variant;

    public HpkeParameters(HpkeKem kem, HpkeKdf kdf, HpkeAead aead, HpkeVariant variant) {
        this.kem = kem;
        this.kdf = kdf;
        this.aead = aead;
        this.variant = variant;
    }
}
