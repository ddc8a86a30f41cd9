package unnamed;

/** A hash type. */
public final class og3 {
    public static final og3 b = new og3("SHA1");
    public static final og3 c = new og3("SHA224");
    public static final og3 d = new og3("SHA256");
    public static final og3 e = new og3("SHA384");
    public static final og3 f = new og3("SHA512");

    private final String name;

    public og3(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
