/*
 * Logs a message at error level under the tag "Tink".
 */
package unnamed;

import android.util.Log;

/** Reports a value that no branch knows. */
public final class UnknownValues {
    public static void report(String message) {
        Log.e("Tink", message);
    }
}
