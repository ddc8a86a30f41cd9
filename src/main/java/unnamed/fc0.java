package unnamed;

import java.util.HashMap;

/** The app that requests are made for: its options and its components by class. */
public class fc0 {
    public final Options c;
    public final HashMap components = new HashMap();
    public boolean deleted;

    public fc0(String applicationId) {
        this.c = new Options(applicationId);
    }

    /** Checks that the app may still be used. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The component of that class, or null. */
    public Object b(Class type) {
        return components.get(type);
    }

    public static final class Options {
        public final String b;

        public Options(String applicationId) {
            this.b = applicationId;
        }
    }
}
