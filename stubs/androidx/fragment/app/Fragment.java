/*
 * Fields only, without androidx Fragment's lifecycle methods.
 */
package androidx.fragment.app;

import java.util.UUID;

/**
 * Stand-in for androidx.fragment.app.Fragment: only the fields that the fragment store reads. The
 * served androidx Fragment keeps them package-private, out of the store's reach.
 */
public class Fragment {
    public String mWho = UUID.randomUUID().toString();
    public final FragmentManager mChildFragmentManager = new FragmentManager();
    public boolean mAdded;
    public boolean mRetainInstance;
    public boolean mRetainInstanceChangedWhileDetached;
}
