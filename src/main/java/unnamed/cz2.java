package unnamed;

/** AES-GCM parameters: key, IV and tag sizes in bytes, and the variant. */
public final class cz2 {
    public final int a;
    public final int b;
    public final int c;
    public final bz2 d;

    public cz2(int keySize, int ivSize, int tagSize, bz2 variant) {
        this.a = keySize;
        this.b = ivSize;
        this.c = tagSize;
        this.d = variant;
    }
}
