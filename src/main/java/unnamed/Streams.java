/*
 * Closes every element of a list, in order.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

/** Stream helpers. */
public final class Streams {
    /** Closes each stream, going on past those that fail to close. */
    public static void closeAll(ArrayList streams) {
        // Each element is cast to Closeable; a ClassCastException is not caught and ends the loop.
        for (Object stream : streams) {
            try {
                ((Closeable) stream).close();
            } catch (IOException e) {
                // The others are closed all the same.
            }
        }
    }
}
