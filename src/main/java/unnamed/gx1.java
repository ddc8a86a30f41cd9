package unnamed;

/** Secret key material. */
public final class gx1 {
    public final jr3 a;

    public gx1(jr3 bytes) {
        this.a = bytes;
    }
}
