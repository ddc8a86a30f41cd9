/*
 * Logs a warning under the Tink tag instead of throwing.
 */
package unnamed;

import android.util.Log;

/** Reports why a key or its parameters could not be built. */
public final class BuildErrors {
    public static void report(String message) {
        Log.w("Tink", message);
    }
}
