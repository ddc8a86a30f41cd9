package unnamed;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/** The fragments retained across configuration changes, kept by their who key. */
public final class hg0 {
    public final HashMap a = new HashMap();

    public void d(Fragment fragment) {
        a.put(fragment.mWho, fragment);
    }

    public void g(Fragment fragment) {
        a.remove(fragment.mWho);
    }
}
