/*
 * All four fields are final and stored exactly as given; the constructor does no checking.
 */
package unnamed;

/** HMAC parameters: key and tag sizes in bytes, the variant and the hash type. */
public final class HmacParameters {
    public final int keySize;
    public final int tagSize;
    public final HmacVariant variant;
    public final HashType hashType;

    public HmacParameters(int keySize, int tagSize, HmacVariant variant, HashType hashType) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
