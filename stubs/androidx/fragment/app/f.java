package androidx.fragment.app;

/** Stand-in for androidx's fragment state manager: the fragment whose state it holds. */
public class f {
    public final Fragment c;

    public f(Fragment fragment) {
        this.c = fragment;
    }
}
