/*
 * Holds the user agent and the date list that HeartbeatHeader turns into its header value, along
 * with the context and executor it was built with.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** The heartbeat controller: the user agent and the dates that heartbeats were recorded on. */
public final class DefaultHeartbeatController implements HeartbeatController {
    public final Context context;
    public final String userAgent;
    /**
     * Starts empty; HeartbeatHeader reads it when called.
     */
    public final ArrayList dates = new ArrayList();
    public final Executor executor;

    public DefaultHeartbeatController(Context context, String userAgent, Executor executor) {
        this.context = context;
        this.userAgent = userAgent;
        this.executor = executor;
    }
}
