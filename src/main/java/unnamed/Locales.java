/*
 * Gives the default locale as a BCP 47 tag such as en-US, read anew on each call.
 */
package unnamed;

import java.util.Locale;

/** Locale helpers. */
public final class Locales {
    /** The Accept-Language value for the default locale. */
    public static String acceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
