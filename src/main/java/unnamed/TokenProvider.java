/*
 * Gives back an untyped Task; forceRefresh is a boxed Boolean, so null can be passed.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

/** Fetches a reCAPTCHA token for a tenant and action, refreshing the config first when asked. */
public interface TokenProvider {
    Task getToken(String tenant, Boolean forceRefresh, RecaptchaAction action);
}
