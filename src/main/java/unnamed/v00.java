package unnamed;

import java.util.Iterator;

/** String and error helpers. */
public final class v00 {
    /** The exception for a transform this build cannot apply: the iterator's next one. */
    public static RuntimeException i(Iterator transforms) {
        return new UnsupportedOperationException("Cannot apply transform " + transforms.next());
    }

    public static String k(String first, String second) {
        return first + second;
    }
}
