package unnamed;

/** Bytes. */
public final class jr3 {
    public final byte[] a;

    public jr3(byte[] bytes) {
        this.a = bytes;
    }
}
