package unnamed;

/** An AES-CTR-HMAC AEAD variant, which picks the output prefix. */
public final class ky2 {
    public static final ky2 c = new ky2("TINK");
    public static final ky2 d = new ky2("CRUNCHY");
    public static final ky2 e = new ky2("NO_PREFIX");

    private final String name;

    public ky2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
