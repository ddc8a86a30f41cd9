package androidx.fragment.app;

/** Stand-in for androidx's fragment state manager: the fragment whose state it holds. */
public class FragmentStateManager {
    public final Fragment mFragment;

    /**
     * androidx's constructor also takes a dispatcher and a store.
     */
    public FragmentStateManager(Fragment fragment) {
        this.mFragment = fragment;
    }
}
