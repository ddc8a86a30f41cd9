package unnamed;

/** A heartbeat controller. */
public interface HeartbeatController {
}
