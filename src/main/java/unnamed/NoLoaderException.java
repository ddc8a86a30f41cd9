/*
 * Unchecked, so callers need not declare it; holds only a message.
 */
package unnamed;

/** No registered loader serves the model and data classes asked for. */
public class NoLoaderException extends RuntimeException {
    public NoLoaderException(String message) {
        super(message);
    }
}
