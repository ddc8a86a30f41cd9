/*
 * Returns the exception rather than throwing it, so the caller writes throw
 * Transforms.unsupported(...).
 */
package unnamed;

import java.util.Iterator;

/** Transforms that this build cannot apply. */
public final class Transforms {
    /** The exception for a transform this build cannot apply: the iterator's next one. */
    public static RuntimeException unsupported(Iterator transforms) {
        // next advances the caller's iterator, and throws NoSuchElementException if it has no
        // elements left.
        return new UnsupportedOperationException("Cannot apply transform " + transforms.next());
    }
}
