package unnamed;

import android.util.Log;

/** Reports why a key or its parameters could not be built. */
public final class iv2 {
    public static void f(String message) {
        Log.w("Tink", message);
    }
}
