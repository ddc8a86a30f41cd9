/*
 * The four fields are final and set once in the constructor, which stores them as given without
 * checking the sizes against each other.
 */
package unnamed;

/** AES-GCM parameters: key, IV and tag sizes in bytes, and the variant. */
public final class AesGcmParameters {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final AesGcmVariant variant;

    public AesGcmParameters(int keySize, int ivSize, int tagSize, AesGcmVariant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
