package unnamed;

import android.util.SparseArray;

/** The API error codes. */
public final class yl2 {
    public static final SparseArray a = new SparseArray();
}
