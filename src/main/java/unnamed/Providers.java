/*
 * Holds the two providers as raw Supplier fields; nothing is fetched until a caller calls get on
 * one.
 */
package unnamed;

import java.util.function.Supplier;

/** An app's component: the App Check provider and the heartbeat controller provider. */
public final class Providers {
    public final Supplier appCheck;
    public final Supplier heartbeatController;

    public Providers(Supplier appCheck, Supplier heartbeatController) {
        this.appCheck = appCheck;
        this.heartbeatController = heartbeatController;
    }
}
