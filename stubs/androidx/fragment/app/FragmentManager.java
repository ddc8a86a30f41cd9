package androidx.fragment.app;

import android.util.Log;

import unnamed.SharedStateHolder;

/** Stand-in for androidx's fragment manager: its fragment store, and whether it logs. */
public class FragmentManager {
    public final SharedStateHolder mFragmentStore = new SharedStateHolder(5);

    /**
     * Unlike androidx, it ignores the debug-logging flag.
     */
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
