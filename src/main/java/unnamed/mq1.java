package unnamed;

import android.util.Log;

/** Reports a value that no branch knows. */
public final class mq1 {
    public static void q(String message) {
        Log.e("Tink", message);
    }
}
