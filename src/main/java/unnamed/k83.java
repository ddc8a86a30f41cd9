package unnamed;

/** HPKE parameters. */
public final class k83 {
    public final i83 a;
    public final g83 b;
    public final f83 c;
    public final h83 d;

    public k83(i83 kem, g83 kdf, f83 aead, h83 variant) {
        this.a = kem;
        this.b = kdf;
        this.c = aead;
        this.d = variant;
    }
}
