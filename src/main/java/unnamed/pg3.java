package unnamed;

/** HMAC parameters: key and tag sizes in bytes, the variant and the hash type. */
public final class pg3 {
    public final int a;
    public final int b;
    public final ng3 c;
    public final og3 d;

    public pg3(int keySize, int tagSize, ng3 variant, og3 hashType) {
        this.a = keySize;
        this.b = tagSize;
        this.c = variant;
        this.d = hashType;
    }
}
