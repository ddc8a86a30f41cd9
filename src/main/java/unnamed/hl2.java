package unnamed;

import java.util.function.Supplier;

/** An app's component: the App Check provider in b and the heartbeat controller provider in c. */
public final class hl2 {
    public final Supplier b;
    public final Supplier c;

    public hl2(Supplier appCheck, Supplier heartbeatController) {
        this.b = appCheck;
        this.c = heartbeatController;
    }
}
