package unnamed;

import com.google.android.gms.tasks.Continuation;

/** The step that takes a fetched reCAPTCHA token on to the provider's request. */
public interface TokenContinuation extends Continuation {
}
