package unnamed;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Kind 0: the heartbeat header value, the user agent and dates of xy as JSON in URL-safe Base64. */
public final class wy implements Callable {
    public final xy a;
    public final int kind;

    public wy(xy controller, int kind) {
        this.a = controller;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        JSONObject heartbeats = new JSONObject().put("agent", a.c).put("dates", new JSONArray(a.d));
        byte[] json = heartbeats.toString().getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
