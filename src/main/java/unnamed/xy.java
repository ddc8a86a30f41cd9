package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** The heartbeat controller: the user agent and the dates that heartbeats were recorded on. */
public final class xy implements ul0 {
    public final Context b;
    public final String c;
    public final ArrayList d = new ArrayList();
    public final Executor e;

    public xy(Context context, String userAgent, Executor executor) {
        this.b = context;
        this.c = userAgent;
        this.e = executor;
    }
}
