/*
 * A checked exception; statusMessage holds the same text as getMessage.
 */
package unnamed;

/** A failed API call; statusMessage is its message. */
public class ApiCallException extends Exception {
    public final String statusMessage;

    public ApiCallException(String message) {
        super(message);
        this.statusMessage = message;
    }
}
