package unnamed;

import java.util.Locale;

/** Locale helpers. */
public final class xi0 {
    /** The Accept-Language value for the default locale. */
    public static String T() {
        return Locale.getDefault().toLanguageTag();
    }
}
