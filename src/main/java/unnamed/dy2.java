package unnamed;

/** An AES-CTR-HMAC AEAD key. */
public final class dy2 {
    public final ny2 a;
    public final gx1 b;
    public final gx1 c;
    public final jr3 d;
    public final Integer e;

    public dy2(ny2 parameters, gx1 aesKey, gx1 hmacKey, jr3 outputPrefix, Integer id) {
        this.a = parameters;
        this.b = aesKey;
        this.c = hmacKey;
        this.d = outputPrefix;
        this.e = id;
    }
}
