/*
 * Checks two roles of SharedStateHolder under Robolectric. Built with a context, an App and a
 * version, applyHeaders writes client identification headers onto an HttpURLConnection, and takes
 * the heartbeat header from the App's Providers component. Built with kind 3, then() retries a
 * sign-in once with a fresh reCAPTCHA token, but only when the failure reports that the token was
 * invalid.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.UserManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The request headers and the reCAPTCHA retry. */
@RunWith(RobolectricTestRunner.class)
public class HeadersRecaptchaTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /** applyHeaders blocks on a task, so it runs off the main thread, as a caller must. */
    private static HttpURLConnection apply(SharedStateHolder headers) throws Exception {
        // openConnection does not connect, so headers can be set and read back without a server;
        // get() waits for the work and rethrows any failure.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost/").openConnection();
        Executors.newSingleThreadExecutor().submit(() -> headers.applyHeaders(conn)).get();
        return conn;
    }

    private App app(DefaultHeartbeatController controller) {
        App app = new App("1:123:android:abc");
        // The second supplier yields the heartbeat controller; the first yields null.
        app.components.put(Providers.class, new Providers(() -> null, () -> controller));
        return app;
    }

    @Test
    public void headersDescribeTheClient() throws Exception {
        PackageInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // A known signature fixes the expected X-Android-Cert value.
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        DefaultHeartbeatController controller = new DefaultHeartbeatController(context, "agent/1", Runnable::run);
        // A stored date gives the heartbeat content, and the expected header comes from
        // HeartbeatHeader with kind 0 on the same controller.
        controller.dates.add("2026-12-15");
        SharedStateHolder headers = new SharedStateHolder(context, app(controller), "2.1");

        HttpURLConnection conn = apply(headers);
        assertEquals(context.getPackageName(), conn.getRequestProperty("X-Android-Package"));
        assertEquals("7037807198C22A7D2B0807371D763779A84FDFCF", conn.getRequestProperty("X-Android-Cert"));
        assertEquals(Locale.getDefault().toLanguageTag(), conn.getRequestProperty("Accept-Language"));
        assertEquals("Android/Fallback/2.1/FirebaseCore-Android", conn.getRequestProperty("X-Client-Version"));
        assertEquals("1:123:android:abc", conn.getRequestProperty("X-Firebase-GMPID"));
        assertEquals(new HeartbeatHeader(controller, 0).call(), conn.getRequestProperty("X-Firebase-Client"));
        // tertiary holds the certificate value from the first call, and the same instance after a
        // second call shows it is computed only once.
        Object certificate = headers.tertiary;
        apply(headers);
        assertSame(certificate, headers.tertiary);
    }

    @Test
    public void heartbeatHeaderFollowsTheUserAndTheController() throws Exception {
        DefaultHeartbeatController controller = new DefaultHeartbeatController(context, "agent/1", Runnable::run);
        // While the user is locked, the heartbeat header is set to an empty string.
        Shadows.shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        assertEquals("", apply(new SharedStateHolder(context, app(controller), "2.1")).getRequestProperty("X-Firebase-Client"));
        Shadows.shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
        // This controller's executor drops every task, so its heartbeat never completes.
        // Interrupting the thread first ends the wait at once: X-Firebase-Client stays unset while
        // the other headers are still written.
        DefaultHeartbeatController stalled = new DefaultHeartbeatController(context, "agent/1", command -> { });
        SharedStateHolder waiting = new SharedStateHolder(context, app(stalled), "2.1");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost/").openConnection();
        Executors.newSingleThreadExecutor().submit(() -> {
            Thread.currentThread().interrupt();
            waiting.applyHeaders(conn);
        }).get();
        assertNull(conn.getRequestProperty("X-Firebase-Client"));
        assertEquals("1:123:android:abc", conn.getRequestProperty("X-Firebase-GMPID"));
        // An App with no Providers gives no heartbeat header, and a null context or App fails in
        // the constructor.
        assertNull(apply(new SharedStateHolder(context, new App("id"), "2.1")).getRequestProperty("X-Firebase-Client"));
        assertThrows(NullPointerException.class, () -> new SharedStateHolder(null, new App("id"), "2.1"));
        assertThrows(NullPointerException.class, () -> new SharedStateHolder(context, null, "2.1"));
    }

    @Test
    public void invalidRecaptchaTokenIsFetchedAgain() throws Exception {
        TokenProvider provider = mock(TokenProvider.class);
        RecaptchaAction action = new RecaptchaAction();
        TokenContinuation response = mock(TokenContinuation.class);
        when(provider.getToken("tenant", Boolean.TRUE, action)).thenReturn(Tasks.forResult("new token"));
        when(response.then(any())).thenReturn(Tasks.forResult("signed in"));
        SharedStateHolder retry = new SharedStateHolder(3, "tenant", provider, action, response);

        // An ApiCallException with the message "ERROR: INVALID_RECAPTCHA_TOKEN" makes then() fetch
        // a token with Boolean.TRUE and pass it to response; the main looper must idle before the
        // chained task completes.
        Task retried = (Task) retry.then(Tasks.forException(new ApiCallException("ERROR: INVALID_RECAPTCHA_TOKEN")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("signed in", retried.getResult());
        verify(provider).getToken("tenant", Boolean.TRUE, action);

        // Any other outcome returns the same task: a success, an ApiCallException whose message
        // only contains the code, or another exception type. The provider is called only once.
        Task success = Tasks.forResult("token");
        assertSame(success, retry.then(success));
        Task otherFailure = Tasks.forException(new ApiCallException("INVALID_RECAPTCHA_TOKEN missing"));
        assertSame(otherFailure, retry.then(otherFailure));
        Task notApi = Tasks.forException(new IllegalStateException("INVALID_RECAPTCHA_TOKEN"));
        assertSame(notApi, retry.then(notApi));
        verifyNoMoreInteractions(provider);
    }
}
