package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

/** Fetches a reCAPTCHA token for a tenant and action, refreshing the config first when asked. */
public interface op0 {
    Task o(String tenant, Boolean forceRefresh, RecaptchaAction action);
}
