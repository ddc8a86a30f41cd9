package unnamed;

/** AES-CTR-HMAC AEAD parameters: AES key size a, HMAC key size b, in bytes, and variant e. */
public final class ny2 {
    public final int a;
    public final int b;
    public final ky2 e;

    public ny2(int aesKeySize, int hmacKeySize, ky2 variant) {
        this.a = aesKeySize;
        this.b = hmacKeySize;
        this.e = variant;
    }

    /** Whether keys of these parameters need an ID. */
    public boolean a() {
        return e != ky2.e;
    }
}
