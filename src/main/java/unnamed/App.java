/*
 * Keeps an app's options and a raw map of components keyed by class; get looks components up, and
 * checkNotDeleted throws once deleted is set.
 */
package unnamed;

import java.util.HashMap;

/** The app that requests are made for: its options and its components by class. */
public class App {
    public final Options options;
    public final HashMap components = new HashMap();
    public boolean deleted;

    public App(String applicationId) {
        this.options = new Options(applicationId);
    }

    /** Checks that the app may still be used. */
    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The component of that class, or null. */
    public Object get(Class type) {
        // Matches the exact Class key only, so asking with a supertype of the stored key gives
        // null.
        return components.get(type);
    }

    public static final class Options {
        public final String applicationId;

        public Options(String applicationId) {
            this.applicationId = applicationId;
        }
    }
}
