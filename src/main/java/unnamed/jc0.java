package unnamed;

/** A failed API call; b is its message. */
public class jc0 extends Exception {
    public final String b;

    public jc0(String message) {
        super(message);
        this.b = message;
    }
}
