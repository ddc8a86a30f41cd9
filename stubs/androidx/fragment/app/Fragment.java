package androidx.fragment.app;

import java.util.UUID;

/**
 * Stand-in for androidx.fragment.app.Fragment: only the fields that the fragment store reads, under
 * the names it reads them by, which the served androidx Fragment does not have.
 */
public class Fragment {
    /** Its who key. */
    public String e_2 = UUID.randomUUID().toString();
    /** Its child fragment manager. */
    public final e j0 = new e();
    /** Added. */
    public boolean Y;
    /** Retain instance. */
    public boolean q0;
    /** Retain instance changed while detached. */
    public boolean r0;
}
