/*
 * When called, encodes the controller's user agent and dates as JSON, then as UTF-8 bytes in
 * Base64.
 */
package unnamed;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Kind 0: the heartbeat header value, the user agent and dates of its controller as JSON in
 * URL-safe Base64.
 */
public final class HeartbeatHeader implements Callable {
    public final DefaultHeartbeatController controller;
    public final int kind;

    public HeartbeatHeader(DefaultHeartbeatController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        // JSONArray copies the list now, so dates added later are not in this value.
        JSONObject heartbeats = new JSONObject().put("agent", controller.userAgent).put("dates", new JSONArray(controller.dates));
        byte[] json = heartbeats.toString().getBytes(StandardCharsets.UTF_8);
        // URL_SAFE uses - and _ for + and /, and NO_WRAP omits line breaks, keeping the value on
        // one line.
        return Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
