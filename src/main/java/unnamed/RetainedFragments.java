/*
 * Keys fragments by mWho, so retaining another fragment with the same key replaces the first, and
 * release removes whatever that key holds.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/** The fragments retained across configuration changes, kept by their who key. */
public final class RetainedFragments {
    public final HashMap fragments = new HashMap();

    public void retain(Fragment fragment) {
        fragments.put(fragment.mWho, fragment);
    }

    public void release(Fragment fragment) {
        fragments.remove(fragment.mWho);
    }
}
