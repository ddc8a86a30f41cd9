/*
 * Serves as one multi-purpose holder whose behavior is fixed by the kind chosen in its
 * constructor: a model loader registry, a socket connection, an action mode callback adapter, a
 * request header interceptor, a nested variable scope, a fragment store, a stream opener, an RSA
 * key pair helper, a set of crypto parameter builders and a token retry continuation. Every kind
 * keeps its state in the same four untyped slots. Each method casts those slots to the types it
 * expects, so a method only works on a holder whose slots hold those types. Some slots are filled
 * lazily on first use and then reused: the ciphers, the key pair, the app signature and the cached
 * permission results. The registry methods all synchronize on this holder, so registration, lookup
 * and draining see one consistent loader list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ExecutionSequencer;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.auth.zzc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The four interfaces serve different kinds: Connection for the socket kind, ActionModeCallback
 * for the action mode kind, Continuation for the token retry, and AsyncCallable for the sequenced
 * call.
 */
public final class SharedStateHolder implements Connection, ActionModeCallback, Continuation, AsyncCallable {
    /**
     * Created lazily by getInstance as a kind 0 holder; it is read and written only inside that
     * synchronized method.
     */
    public static SharedStateHolder instance;
    /**
     * The kind 1 constructor places this in secondary, while buildLoader hands the pool from
     * extra, not this one, to MultiLoader.
     */
    public static final DefaultPool DEFAULT_POOL = new DefaultPool(8);
    /**
     * Returned by buildLoader when every matching entry was skipped because it was already being
     * built, which ends a recursive build without throwing.
     */
    public static final EmptyLoader EMPTY_RESULT = new EmptyLoader(2);
    public static final NoOpCallback NO_OP_CALLBACK = new NoOpCallback(0);
    public static final NoOpListener NO_OP_LISTENER = new NoOpListener(0);

    /**
     * Final, so a holder never changes role; toString compares it with 4 to decide whether to
     * print the socket.
     */
    public final int kind;
    /**
     * The meaning of each of the four slots depends on the kind, for example the loader list in
     * kind 1, the socket in kind 4, the parent scope in kind 14 and the fragment list in kind 5.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;

    // Constructor for kinds 2, 5 and the default state
    public SharedStateHolder(int kind) {
        this.kind = kind;
        // Any kind other than 2 and 5 takes the default branch, including kind 0 from getInstance.
        switch (kind) {
            case 2:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                this.tertiary = gw.f;
                this.extra = null;
                return;
            case 5:
                // Kind 5 layout: primary is the added fragment list, secondary maps who keys to
                // FragmentStateManager, and tertiary maps names to saved bundles.
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                this.tertiary = new HashMap();
                // extra stays null here, and addActiveFragment and removeActiveFragment cast it to
                // RetainedFragments, so it must be assigned before a fragment takes those paths.
                return;
            default:
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                this.extra = new ArrayDeque();
                return;
        }
    }

    // Common constructor
    public SharedStateHolder(int kind, Object primary, Object secondary, Object tertiary, Object extra) {
        // Stores the slots exactly as given with no checks; their meaning comes only from the
        // methods later called on this holder.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    // Constructor that sets only the kind
    public SharedStateHolder(int kind, boolean dummy) {
        // The boolean is ignored and all four slots start null, so each build method reports a
        // field as unset until a setter such as setKeySize, setDefaultIvSize or setDefaultTagSize,
        // or direct assignment, fills it.
        this.kind = kind;
    }

    // Constructor for kind 1 (model loader registry)
    public SharedStateHolder(Pool pool) {
        this.kind = 1;
        // primary keeps LoaderEntry objects in registration order, tertiary holds the entries
        // whose factories are building right now, and extra is the pool given to MultiLoader.
        this.primary = new ArrayList();
        this.tertiary = new HashSet();
        this.extra = pool;
        this.secondary = DEFAULT_POOL;
    }

    // Constructor for kind 4 (socket wrapper)
    public SharedStateHolder(Socket socket) throws IOException {
        this.kind = 4;
        this.primary = socket;
        this.secondary = new AtomicInteger();
        // The sink and source receive this holder so they can reach the shared socket; sink() and
        // source() always hand back these same two objects.
        this.tertiary = new SocketSink(this);
        this.extra = new SocketSource(this);
    }

    // Constructor for kind 7 (ActionModeWrapper)
    public SharedStateHolder(Context context, ActionMode.Callback callback) {
        this.kind = 7;
        this.secondary = context;
        this.primary = callback;
        // tertiary caches one ActionModeWrapper per support mode, and extra caches one MenuWrapper
        // per framework menu, so repeated callbacks reuse the same wrappers.
        this.tertiary = new ArrayList();
        this.extra = new OpenHashMapBase(0);
    }

    // Constructor for kind 9
    public SharedStateHolder(Status status, zzc result, String id, String googleIdToken) {
        this.kind = 9;
        this.secondary = status;
        this.tertiary = result;
        this.primary = id;
        this.extra = googleIdToken;
    }

    // Constructor for kind 10 (request header interceptor)
    public SharedStateHolder(Context context, App app, String applicationVersion) {
        this.kind = 10;
        Preconditions.checkNotNull(context);
        this.secondary = context;
        Preconditions.checkNotNull(app);
        this.extra = app;
        // String.concat throws on a null argument, so applicationVersion must be non-null; a
        // version of 1.2 gives Android/Fallback/1.2, which applyHeaders extends with
        // /FirebaseCore-Android.
        this.primary = "Android/Fallback/".concat(applicationVersion);
    }

    // Constructor for kind 14
    public SharedStateHolder(SharedStateHolder parent, Evaluator resolver) {
        this.kind = 14;
        // tertiary holds this scope's own bindings and extra holds names that putLocal and
        // putInHierarchy refuse to write; both start empty, so a new child sees its parent's
        // bindings through lookup.
        this.tertiary = new HashMap();
        this.extra = new HashMap();
        this.primary = parent;
        this.secondary = resolver;
    }

    // Constructor for kind 17
    public SharedStateHolder(StreamOpenerBuilder builder) {
        this.kind = 17;
        // Only tertiary (transforms) and secondary (monitors) are read by wrapStreams; primary and
        // extra are stored for other users.
        this.primary = builder.storage;
        this.secondary = builder.monitors;
        this.tertiary = builder.transforms;
        this.extra = builder.uri;
    }

    /**
     * The child shares this holder's evaluator and gets fresh empty maps, so names it defines with
     * putLocal stay in the child while lookups fall through to this scope.
     */
    public SharedStateHolder copyWithParent() {
        return new SharedStateHolder(this, (Evaluator) secondary);
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one kind 0 holder.
     */
    public static synchronized SharedStateHolder getInstance() {
        if (instance == null) {
            instance = new SharedStateHolder(0);
        }
        return instance;
    }

    /**
     * Returns whatever bundle was stored under the name before, or null; passing a null bundle
     * removes the entry instead of storing null.
     */
    public Bundle putSavedBundle(String name, Bundle bundle) {
        HashMap savedBundles = (HashMap) this.tertiary;
        if (bundle != null) {
            return (Bundle) savedBundles.put(name, bundle);
        }
        return (Bundle) savedBundles.remove(name);
    }

    /**
     * Evaluation gets this holder as its scope, so the transform sees this scope's bindings and
     * those of its parents.
     */
    public Value applyTransform(Value transform) {
        return ((Evaluator) secondary).evaluate(this, transform);
    }

    /**
     * Both key lengths must equal the sizes in the parameters. An ID in extra must be present
     * exactly when params.hasIdRequirement() requires one. The variant then picks the output
     * prefix; the AesCtrHmacVariant.NO_PREFIX prefix takes no ID.
     */
    public AesCtrHmacKey buildAesCtrHmacKey() {
        // Each check reports and returns null at the first failure, in this order: parameters, key
        // material, AES size, HMAC size, then ID presence.
        AesCtrHmacParameters params = (AesCtrHmacParameters) primary;
        if (params == null) {
            BuildErrors.report("Cannot build without parameters");
            return null;
        }
        
        SecretBytes aesKey = (SecretBytes) secondary;
        SecretBytes hmacKey = (SecretBytes) tertiary;
        
        if (aesKey == null || hmacKey == null) {
            BuildErrors.report("Cannot build without key material");
            return null;
        }
        
        // Sizes are compared with the real byte array lengths, so parameters asking for 16 bytes
        // with a 32-byte AES key stop here.
        if (params.aesKeySize != aesKey.bytes.array.length) {
            BuildErrors.report("AES key size mismatch");
            return null;
        }
        
        if (params.hmacKeySize != hmacKey.bytes.array.length) {
            BuildErrors.report("HMAC key size mismatch");
            return null;
        }
        
        // extra holds the Integer ID, and its presence must match what the parameters demand in
        // both directions.
        if (params.hasIdRequirement() && extra == null) {
            BuildErrors.report("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        
        if (!params.hasIdRequirement() && extra != null) {
            BuildErrors.report("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        
        AesCtrHmacVariant variant = params.variant;
        Bytes outputPrefix;
        
        // Only these three variants are accepted. Any other goes to UnknownValues.report and
        // returns null.
        if (variant == AesCtrHmacVariant.NO_PREFIX) {
            outputPrefix = OutputPrefix.EMPTY;
        } else if (variant == AesCtrHmacVariant.CRUNCHY) {
            outputPrefix = OutputPrefix.crunchy((Integer) extra);
        } else if (variant == AesCtrHmacVariant.TINK) {
            outputPrefix = OutputPrefix.tink((Integer) extra);
        } else {
            UnknownValues.report("Unknown AesCtrHmacAeadParameters.Variant: ".concat(String.valueOf(variant)));
            return null;
        }
        
        // The same Integer ID from extra is stored in the key next to the derived prefix.
        return new AesCtrHmacKey(params, aesKey, hmacKey, outputPrefix, (Integer) extra);
    }

    public AesGcmParameters buildAesGcmParameters() {
        // Fields are checked in the order key size, variant, IV size, then tag size, so a holder
        // missing both variant and IV size reports only the variant.
        Integer keySize = (Integer) primary;
        if (keySize == null) {
            BuildErrors.report("Key size is not set");
            return null;
        }
        
        AesGcmVariant variant = (AesGcmVariant) extra;
        if (variant == null) {
            BuildErrors.report("Variant is not set");
            return null;
        }
        
        Integer ivSize = (Integer) secondary;
        if (ivSize == null) {
            BuildErrors.report("IV size is not set");
            return null;
        }
        
        Integer tagSize = (Integer) tertiary;
        if (tagSize == null) {
            BuildErrors.report("Tag size is not set");
            return null;
        }
        
        // No range check on IV or tag size happens here; setKeySize is the only place a value is
        // range-checked for this builder.
        return new AesGcmParameters(keySize, ivSize, tagSize, variant);
    }

    /**
     * All four HPKE parts are required. The first missing one is reported through
     * BuildErrors.report.
     */
    public HpkeParameters buildHpkeParameters() {
        // Checked in the order KEM, KDF, AEAD, variant.
        HpkeKem kem = (HpkeKem) primary;
        if (kem == null) {
            BuildErrors.report("HPKE KEM parameter is not set");
            return null;
        }
        
        HpkeKdf kdf = (HpkeKdf) secondary;
        if (kdf == null) {
            BuildErrors.report("HPKE KDF parameter is not set");
            return null;
        }
        
        HpkeAead aead = (HpkeAead) tertiary;
        if (aead == null) {
            BuildErrors.report("HPKE AEAD parameter is not set");
            return null;
        }
        
        HpkeVariant variant = (HpkeVariant) extra;
        if (variant == null) {
            BuildErrors.report("HPKE variant is not set");
            return null;
        }
        
        return new HpkeParameters(kem, kdf, aead, variant);
    }

    public HmacParameters buildHmacParameters() throws GeneralSecurityException {
        // Missing fields are reported and give null, while out-of-range sizes throw, and all
        // presence checks run before any range check.
        Integer keySize = (Integer) primary;
        if (keySize == null) {
            BuildErrors.report("key size is not set");
            return null;
        }
        
        Integer tagSize = (Integer) secondary;
        if (tagSize == null) {
            BuildErrors.report("tag size is not set");
            return null;
        }
        
        HashType hashType = (HashType) tertiary;
        if (hashType == null) {
            BuildErrors.report("hash type is not set");
            return null;
        }
        
        HmacVariant variant = (HmacVariant) extra;
        if (variant == null) {
            BuildErrors.report("variant is not set");
            return null;
        }
        
        // Any key shorter than 16 bytes is refused, whatever the hash.
        if (keySize < 16) {
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size in bytes %d; must be at least 16 bytes", primary));
        }
        
        // The 10-byte floor applies to every hash type before the per-hash ceiling is checked.
        if (tagSize < 10) {
            throw new GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
        }
        
        // Each ceiling equals the digest length of the hash in bytes: 20, 28, 32, 48 and 64. For
        // example, SHA256 with a tag of 32 passes, 33 throws, and 9 already threw above.
        if (hashType == HashType.SHA1) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashType == HashType.SHA224) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashType == HashType.SHA256) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashType == HashType.SHA384) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else if (hashType == HashType.SHA512) {
            if (tagSize > 64) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        } else {
            // Any other hash type is rejected through BuildErrors.report, not by an exception.
            BuildErrors.report("unknown hash type; must be SHA256, SHA384 or SHA512");
            return null;
        }
        
        // Argument order differs from the field order used above: key size, tag size, variant,
        // then hash type.
        return new HmacParameters(keySize, tagSize, variant, hashType);
    }

    public void setDefaultIvSize() {
        // Supplies the IV size that buildAesGcmParameters reads from secondary.
        this.secondary = 12;
    }

    /**
     * The package and certificate headers come from an AppSignature, built from the context on
     * first use and kept in tertiary.
     */
    public void applyHeaders(HttpURLConnection conn) {
        App app = (App) extra;
        // primary already carries the Android/Fallback/ prefix from the kind 10 constructor, so
        // this yields a value such as Android/Fallback/1.2/FirebaseCore-Android.
        String version = primary + "/FirebaseCore-Android";
        
        // The AppSignature is built once per holder and reused, so the package and certificate
        // headers are read from the context only on the first call.
        if (tertiary == null) {
            tertiary = new AppSignature((Context) secondary);
        }
        
        conn.setRequestProperty("X-Android-Package", ((AppSignature) tertiary).packageName);
        conn.setRequestProperty("X-Android-Cert", ((AppSignature) tertiary).certificateSha1);
        conn.setRequestProperty("Accept-Language", Locales.acceptLanguage());
        conn.setRequestProperty("X-Client-Version", version);
        conn.setRequestProperty("X-Firebase-Locale", null);
        
        // Called before app.options is read, so the options are never taken from an app that fails
        // this check.
        app.checkNotDeleted();
        String gmpId = app.options.applicationId;
        conn.setRequestProperty("X-Firebase-GMPID", gmpId);
        
        Providers heartbeatProvider = (Providers) app.get(Providers.class);
        String heartbeats = null;
        
        if (heartbeatProvider != null) {
            // The heartbeat header stays null when there is no provider or no controller, and the
            // header is then set with that null value.
            HeartbeatController heartbeatHandle = (HeartbeatController) heartbeatProvider.heartbeatController.get();
            if (heartbeatHandle != null) {
                try {
                    DefaultHeartbeatController impl = (DefaultHeartbeatController) heartbeatHandle;
                    // The header task runs on the controller's executor only while the user is
                    // unlocked; before unlock an already completed task with an empty string is
                    // used.
                    boolean isUserUnlocked = impl.context.getSystemService(UserManager.class).isUserUnlocked();
                    Task task = isUserUnlocked ?
                            Tasks.call(impl.executor, new HeartbeatHeader(impl, 0)) :
                            Tasks.forResult("");
                    // Tasks.await blocks the calling thread until the task finishes and the Tasks
                    // library rejects it on the main thread, so applyHeaders has to run on a
                    // background thread.
                    heartbeats = (String) Tasks.await(task);
                } catch (ExecutionException e) {
                    // Both failure cases only log and leave heartbeats null, so the request still
                    // goes out.
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.getMessage());
                } catch (InterruptedException e) {
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.getMessage());
                }
            }
        }
        
        conn.setRequestProperty("X-Firebase-Client", heartbeats);
        
        Providers appCheckProvider = (Providers) app.get(Providers.class);
        if (appCheckProvider != null && appCheckProvider.appCheck.get() != null) {
            Failures.unsupported();
        } else if (!TextUtils.isEmpty(null)) {
            conn.setRequestProperty("X-Firebase-AppCheck", null);
        }
    }

    /**
     * Evaluates the chain elements in iterator order and stops at the first EndValue result, which
     * is returned. An empty chain yields Value.UNDEFINED; otherwise the last result is returned.
     */
    public Value resolveChain(Chain chain) {
        Value result = Value.UNDEFINED;
        Iterator iterator = chain.indexes();
        
        while (iterator.hasNext()) {
            Integer index = (Integer) iterator.next();
            // Every element is evaluated with this same holder as its scope, and the loop walks
            // the indexes in the order the chain's iterator returns them.
            result = ((Evaluator) secondary).evaluate(this, chain.get(index));
            if (result instanceof EndValue) {
                break;
            }
        }
        
        return result;
    }

    public void setKeySize(int keySize) {
        try {
            // Only the AES key lengths 16, 24 and 32 bytes are accepted; a value such as 20 throws
            // and primary keeps its old value.
            boolean valid = (keySize == 16 || keySize == 24 || keySize == 32);
            if (valid) {
                primary = keySize;
            } else {
                throw new InvalidAlgorithmParameterException(
                        String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
            }
        } catch (Throwable t) {
            // sneakyThrow lets the checked InvalidAlgorithmParameterException leave this method
            // even though it declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    public void setDefaultTagSize() {
        // Supplies the tag size that buildAesGcmParameters reads from tertiary.
        this.tertiary = 16;
    }

    public ArrayList wrapStreams(OutputStream outputStream) {
        // The raw output stream goes in first; any wrapping stream is appended after it.
        ArrayList streams = new ArrayList();
        streams.add(outputStream);
        ArrayList transforms = (ArrayList) tertiary;
        
        if (!transforms.isEmpty()) {
            ArrayList wrappers = new ArrayList();
            Iterator iter = transforms.iterator();
            if (iter.hasNext()) {
                throw Transforms.unsupported(iter);
            }
            
            TransformedStream wrappedStream;
            if (!wrappers.isEmpty()) {
                wrappedStream = new TransformedStream(outputStream, wrappers);
            } else {
                wrappedStream = null;
            }
            
            if (wrappedStream != null) {
                streams.add(wrappedStream);
            }
        }
        
        Iterator iter = ((Monitors) secondary).iterator();
        if (!iter.hasNext()) {
            // Reversal puts the outermost stream first, so with no transforms and no monitors the
            // result is just the given stream.
            Collections.reverse(streams);
            return streams;
        }
        
        Object next = iter.next();
        if (next == null) {
            Streams.closeAll(streams);
            throw null;
        }
        
        Failures.unsupported();
        return null;
    }

    public boolean containsKeyInHierarchy(String key) {
        // Only bindings in tertiary count; a name that is only listed in extra is not reported as
        // present.
        if (((HashMap) tertiary).containsKey(key)) {
            return true;
        }
        SharedStateHolder parent = (SharedStateHolder) primary;
        // Recurses through the parent chain, so the depth of the recursion equals the nesting
        // depth of the scopes.
        return parent != null && parent.containsKeyInHierarchy(key);
    }

    public void putInHierarchy(String key, Value value) {
        HashMap scope = (HashMap) tertiary;
        // A name not bound here but bound in some ancestor is written there, the nearest such
        // ancestor winning, since the parent call repeats this check on its own scope.
        if (!scope.containsKey(key)) {
            SharedStateHolder parent = (SharedStateHolder) primary;
            if (parent != null && parent.containsKeyInHierarchy(key)) {
                parent.putInHierarchy(key, value);
                return;
            }
        }
        
        // Names listed in extra are protected and the write is dropped silently; this is checked
        // only at the scope that ends up owning the write.
        if (((HashMap) extra).containsKey(key)) {
            return;
        }
        
        if (value == null) {
            // Removing the local binding can uncover an ancestor's binding of the same name for
            // later lookups.
            scope.remove(key);
        } else {
            scope.put(key, value);
        }
    }

    public void putLocal(String key, Value value) {
        // Unlike putInHierarchy, this never forwards to a parent, so a new value here shadows any
        // ancestor binding of the same name.
        if (((HashMap) extra).containsKey(key)) {
            return;
        }
        
        HashMap scope = (HashMap) tertiary;
        if (value == null) {
            scope.remove(key);
        } else {
            scope.put(key, value);
        }
    }

    /**
     * The nearest scope wins: first this scope, then each parent in turn. An undefined key goes to
     * ScopeErrors.fail and, if that returns, yields null.
     */
    public Value lookup(String key) {
        HashMap localScope = (HashMap) tertiary;
        if (localScope.containsKey(key)) {
            return (Value) localScope.get(key);
        }
        
        SharedStateHolder parent = (SharedStateHolder) primary;
        if (parent != null) {
            return parent.lookup(key);
        }
        
        ScopeErrors.fail(key + " is not defined");
        return null;
    }

    @Override
    public Source source() {
        // Returns the same source built in the kind 4 constructor on every call.
        return (SocketSource) extra;
    }

    @Override
    public Sink sink() {
        // Returns the same sink built in the kind 4 constructor on every call.
        return (SocketSink) tertiary;
    }

    @Override
    public boolean onCreateActionMode(SupportActionMode mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) primary;
        Context context = (Context) secondary;
        // The support mode is mapped to its cached framework wrapper, so every callback for one
        // mode passes the same ActionMode object to the wrapped callback.
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        OpenHashMapBase map = (OpenHashMapBase) extra;
        
        // Caching by menu means create and prepare hand the callback the same MenuWrapper for the
        // same menu.
        Menu wrappedMenu = (Menu) map.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper(context, (SupportMenu) menu);
            map.put(menu, wrappedMenu);
        }
        
        return callback.onCreateActionMode(wrapper, wrappedMenu);
    }

    @Override
    public ListenableFuture call() {
        // The sequenced step is built from the sequencer in primary, the function in tertiary and
        // the executor in extra.
        SequencedFunction task = new SequencedFunction((ExecutionSequencer) primary, (SpanFunction) tertiary, (Executor) extra, 1);
        // The span is captured when call runs, not when the input future completes, and is carried
        // into the wrapped function.
        Span span = Spans.current();
        SpanFunction wrapped = new SpanFunction(4, span, task);
        
        // With directExecutor the wrapped function runs on the thread that completes secondary, or
        // right away on this thread if it is already done.
        return Futures.transformAsync((ListenableFuture) secondary, wrapped, MoreExecutors.directExecutor());
    }

    @Override
    public void cancel() throws IOException {
        ((Socket) primary).close();
    }

    @Override
    public boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem) {
        ActionMode.Callback callback = (ActionMode.Callback) primary;
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        Context context = (Context) secondary;
        // Menu items get a new wrapper on every click; only menus are cached.
        MenuItemWrapper menuItemWrapper = new MenuItemWrapper(context, (SupportMenuItem) menuItem);
        
        return callback.onActionItemClicked(wrapper, menuItemWrapper);
    }

    @Override
    public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) primary;
        Context context = (Context) secondary;
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        OpenHashMapBase map = (OpenHashMapBase) extra;
        
        Menu wrappedMenu = (Menu) map.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper(context, (SupportMenu) menu);
            map.put(menu, wrappedMenu);
        }
        
        return callback.onPrepareActionMode(wrapper, wrappedMenu);
    }

    @Override
    public void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) primary).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Duplicates go to Failures.illegalState instead of being added. mAdded is set only after a
     * successful add.
     */
    public void addFragment(Fragment fragment) {
        // The membership check is not under the lock; only the add itself is guarded, using the
        // same monitor that copyOfList takes.
        ArrayList fragments = (ArrayList) primary;
        if (!fragments.contains(fragment)) {
            synchronized (fragments) {
                fragments.add(fragment);
            }
            // mAdded is set after the list already holds the fragment.
            fragment.mAdded = true;
        } else {
            Failures.illegalState(fragment, "Fragment already added: ");
        }
    }

    public synchronized void registerLoader(Class modelClass, Class dataClass, LoaderFactory factory) {
        LoaderEntry loader = new LoaderEntry(modelClass, dataClass, factory);
        ArrayList loaders = (ArrayList) primary;
        // Adding at index size appends, so entries registered earlier are tried first by
        // buildLoader and getLoaders.
        loaders.add(loaders.size(), loader);
    }

    /**
     * Walks the registry in registration order. An entry is put in the in-progress set while its
     * factory builds, so a factory that calls back into this registry for the same types skips
     * that entry instead of recursing without end. Two or more matches are combined into one
     * MultiLoader with the pool; a single match is returned as is.
     */
    public synchronized ModelLoader buildLoader(Class modelClass, Class dataClass) {
        try {
            ArrayList foundLoaders = new ArrayList();
            boolean skippedInProgress = false;
            
            ArrayList allLoaders = (ArrayList) primary;
            int size = allLoaders.size();
            int i = 0;
            
            while (i < size) {
                LoaderEntry entry = (LoaderEntry) allLoaders.get(i);
                i++;
                
                // An entry already in the in-progress set is skipped, and the flag remembers that
                // a match may have been passed over.
                if (((HashSet) tertiary).contains(entry)) {
                    skippedInProgress = true;
                } else {
                    // The entry's classes must be supertypes of the requested ones, so an entry
                    // for Object models matches a String model request but not the other way
                    // round.
                    boolean matches = entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass);
                    if (matches) {
                        ((HashSet) tertiary).add(entry);
                        // The factory receives this registry and may call buildLoader again on the
                        // same thread; the synchronized lock is reentrant, and the in-progress set
                        // stops the same entry from building itself.
                        foundLoaders.add(entry.factory.build(this));
                        ((HashSet) tertiary).remove(entry);
                    }
                }
            }
            
            if (foundLoaders.size() > 1) {
                // Several matches are merged into one MultiLoader in registration order, using the
                // pool from extra.
                return new MultiLoader(2, foundLoaders, (Pool) extra);
            } else if (foundLoaders.size() == 1) {
                return (ModelLoader) foundLoaders.get(0);
            } else if (skippedInProgress) {
                // Nothing built but something skipped means a recursive request for types already
                // being built, answered with the shared empty loader.
                return EMPTY_RESULT;
            } else {
                throw new NoLoaderException("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
            }
        } catch (Throwable e) {
            ((HashSet) tertiary).clear();
            // The set was cleared just above so entries marked by a failing factory are not
            // skipped forever in later builds.
            throw e;
        }
    }

    /**
     * Matches on the model class alone and returns every built loader in registration order; it
     * returns an empty list rather than throwing when nothing matches.
     */
    public synchronized ArrayList getLoaders(Class modelClass) {
        try {
            ArrayList foundLoaders = new ArrayList();
            
            ArrayList allLoaders = (ArrayList) primary;
            int size = allLoaders.size();
            int i = 0;
            
            while (i < size) {
                LoaderEntry entry = (LoaderEntry) allLoaders.get(i);
                i++;
                
                if (!((HashSet) tertiary).contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    ((HashSet) tertiary).add(entry);
                    foundLoaders.add(entry.factory.build(this));
                    ((HashSet) tertiary).remove(entry);
                }
            }
            
            return foundLoaders;
        } catch (Throwable e) {
            ((HashSet) tertiary).clear();
            // Cleared before rethrowing for the same reason as in buildLoader.
            throw e;
        }
    }

    /**
     * The key pair is loaded first. The cipher is created once in DECRYPT_MODE and reused. A
     * NoClassDefFoundError during setup is rethrown as a plain Exception.
     */
    public byte[] decryptBytes(byte[] encrypted) throws Exception {
        try {
            // Loads the private key into tertiary before the cipher needs it; the cipher in
            // primary is kept across calls.
            loadKeyPair();
            Cipher cipher = (Cipher) primary;
            if (cipher == null) {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, (Key) tertiary);
                primary = cipher;
            }
        } catch (NoClassDefFoundError e) {
            throw new Exception("NoClassDefFound...");
        }
        
        return ((Cipher) primary).doFinal(encrypted);
    }

    /**
     * Encrypts the UTF-8 bytes with the public key. The cipher is built once in ENCRYPT_MODE and
     * kept in secondary. PKCS#1 v1.5 padding caps input at key length in bytes minus 11, for
     * example 245 bytes for a 2048-bit key; longer text fails in doFinal.
     */
    public byte[] encryptString(String text) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The padding limit counts encoded bytes, so non-ASCII characters that take two to four
        // bytes in UTF-8 use up more of it.
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        loadKeyPair();
        Cipher cipher = (Cipher) secondary;
        if (cipher == null) {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Uses the public key that loadKeyPair stored in extra; decryptBytes uses the matching
            // private key in tertiary.
            cipher.init(Cipher.ENCRYPT_MODE, (PublicKey) extra);
            secondary = cipher;
        }
        
        return cipher.doFinal(textBytes);
    }

    public Fragment getFragment(String who) {
        // Gives null both when the who key is absent and when it maps to the null placeholder left
        // by removeActiveFragment.
        FragmentStateManager state = (FragmentStateManager) ((HashMap) secondary).get(who);
        if (state != null) {
            return state.mFragment;
        }
        return null;
    }

    public Fragment findFragmentRecursive(String who) {
        // Searches depth first: each active fragment is checked, then its child fragment store,
        // and the first hit is returned; the order among siblings follows the HashMap.
        Iterator iter = ((HashMap) secondary).values().iterator();
        
        while (iter.hasNext()) {
            FragmentStateManager state = (FragmentStateManager) iter.next();
            
            if (state != null) {
                Fragment fragment = state.mFragment;
                if (!who.equals(fragment.mWho)) {
                    // A miss in the child store yields null, and the loop goes on to the next
                    // active state.
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentRecursive(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public ActionModeWrapper getActionModeWrapper(SupportActionMode key) {
        // Wrappers are matched by identity with the support mode; a mode seen for the first time
        // gets a new wrapper that stays cached in the list.
        ArrayList wrappers = (ArrayList) tertiary;
        int size = wrappers.size();
        int i = 0;
        
        while (i < size) {
            ActionModeWrapper existing = (ActionModeWrapper) wrappers.get(i);
            i++;
            if (existing != null && existing.mode == key) {
                return existing;
            }
        }
        
        ActionModeWrapper created = new ActionModeWrapper((Context) secondary, key);
        wrappers.add(created);
        return created;
    }

    public ArrayList getActiveFragmentStates() {
        // Null placeholders are left out, so this can be shorter than getActiveFragments.
        ArrayList states = new ArrayList();
        Iterator iter = ((HashMap) secondary).values().iterator();
        
        while (iter.hasNext()) {
            FragmentStateManager state = (FragmentStateManager) iter.next();
            if (state != null) {
                states.add(state);
            }
        }
        
        return states;
    }

    public ArrayList getActiveFragments() {
        ArrayList fragments = new ArrayList();
        Iterator iter = ((HashMap) secondary).values().iterator();
        
        while (iter.hasNext()) {
            FragmentStateManager state = (FragmentStateManager) iter.next();
            if (state != null) {
                fragments.add(state.mFragment);
            } else {
                // Unlike getActiveFragmentStates, a null placeholder is kept as a null entry, so
                // the list has one element per who key.
                fragments.add(null);
            }
        }
        
        return fragments;
    }

    /**
     * Collects distinct data classes in first-registration order without building any loader and
     * without consulting the in-progress set.
     */
    public synchronized ArrayList getRegisteredClasses(Class modelClass) {
        ArrayList classes = new ArrayList();
        ArrayList allLoaders = (ArrayList) primary;
        int size = allLoaders.size();
        int i = 0;
        
        while (i < size) {
            LoaderEntry loader = (LoaderEntry) allLoaders.get(i);
            i++;
            
            boolean alreadyAdded = classes.contains(loader.dataClass);
            if (!alreadyAdded && loader.modelClass.isAssignableFrom(modelClass)) {
                classes.add(loader.dataClass);
            }
        }
        
        return classes;
    }

    public List copyOfList() {
        ArrayList list = (ArrayList) primary;
        if (list.isEmpty()) {
            // An empty list gives the shared immutable empty list, so callers must not modify the
            // result.
            return Collections.EMPTY_LIST;
        }
        
        synchronized (list) {
            // The copy is taken under the list lock used by addFragment, so later additions do not
            // show up in the returned snapshot.
            return new ArrayList(list);
        }
    }

    /**
     * Only a failed task whose ApiCallException message ends with INVALID_RECAPTCHA_TOKEN is
     * redone. In that case getToken is called with TRUE for the same tenant and action and chained
     * into providerResponse.
     * Successes and all other failures are returned unchanged.
     */
    @Override
    public Object then(Task task) {
        // Slots for this continuation: primary is the tenant, secondary the token provider,
        // tertiary the action and extra the continuation applied to the new token task.
        String tenant = (String) primary;
        TokenProvider firebaseProvider = (TokenProvider) secondary;
        RecaptchaAction action = (RecaptchaAction) tertiary;
        TokenContinuation providerResponse = (TokenContinuation) extra;
        
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Preconditions.checkNotNull(exception);
            boolean isInvalidToken = false;
            
            if (exception instanceof ApiCallException) {
                ApiCallException apiException = (ApiCallException) exception;
                // Only the end of the message is compared, so any message ending in
                // INVALID_RECAPTCHA_TOKEN qualifies, whatever comes before it.
                isInvalidToken = apiException.statusMessage.endsWith("INVALID_RECAPTCHA_TOKEN");
            }
            
            if (isInvalidToken) {
                if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
                    Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenant);
                }
                
                // The retry happens once per call, and the returned task reflects whatever
                // providerResponse produces from the new token task.
                return firebaseProvider.getToken(tenant, Boolean.TRUE, action)
                        .continueWithTask(providerResponse);
            }
        }
        
        return task;
    }

    @Override
    public String toString() {
        // Only the socket kind overrides the default object description.
        if (kind != 4) {
            return super.toString();
        }
        
        return ((Socket) primary).toString();
    }

    public void loadKeyPair() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {
        // Does nothing once both the private key (tertiary) and public key (extra) are set; a
        // partial state loads both again.
        boolean notLoaded = tertiary == null || extra == null;
        if (!notLoaded) return;
        
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore has to be loaded, here with no parameters, before any entry can be
        // read.
        keyStore.load(null);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later the key and certificate are read directly; older versions
            // read the whole PrivateKeyEntry. Either way the pair must already exist under the
            // alias, since this method never creates it.
            tertiary = keyStore.getKey("crypto", null);
            extra = keyStore.getCertificate("crypto").getPublicKey();
        } else {
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("crypto", null);
            tertiary = entry.getPrivateKey();
            extra = entry.getCertificate().getPublicKey();
        }
    }

    /**
     * The permission is checked once and the result cached in tertiary, so a later grant or revoke
     * is not seen by this instance.
     */
    public boolean hasNetworkStatePermission(Context context) {
        Boolean hasPermission = (Boolean) tertiary;
        if (hasPermission == null) {
            // The grant result is stored boxed in tertiary; later calls skip the system check
            // entirely.
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        }
        
        hasPermission = (Boolean) tertiary;
        if (!hasPermission) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
            }
        }
        
        return hasPermission;
    }

    public boolean hasWakeLockPermission(Context context) {
        Boolean hasPermission = (Boolean) secondary;
        if (hasPermission == null) {
            // A separate cache in secondary, so the wake lock result is kept apart from the
            // network state result in tertiary.
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        
        hasPermission = (Boolean) secondary;
        if (!hasPermission) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
            }
        }
        
        return hasPermission;
    }

    /**
     * Does nothing if a state is already mapped under the fragment's who key. On the first add, a
     * pending mRetainInstanceChangedWhileDetached flag is settled once: mRetainInstance fragments
     * are retained, others released, and then the flag is cleared.
     */
    public void addActiveFragment(FragmentStateManager fragmentState) {
        Fragment fragment = fragmentState.mFragment;
        String whoKey = fragment.mWho;
        HashMap activeFragments = (HashMap) secondary;
        
        // A state already under this who key, even a different one, leaves the map and retain
        // bookkeeping untouched.
        FragmentStateManager existing = (FragmentStateManager) activeFragments.get(whoKey);
        if (existing != null) return;
        
        // The map is keyed by mWho, the same key getFragment and removeActiveFragment use.
        activeFragments.put(fragment.mWho, fragmentState);
        
        if (fragment.mRetainInstanceChangedWhileDetached) {
            RetainedFragments retainedState = (RetainedFragments) extra;
            boolean retainInstance = fragment.mRetainInstance;
            if (retainInstance) {
                retainedState.retain(fragment);
            } else {
                retainedState.release(fragment);
            }
            fragment.mRetainInstanceChangedWhileDetached = false;
        }
        
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * mRetainInstance fragments are released whether or not the mapping changes. The key keeps a
     * null value instead of being removed, and only when the mapped state is this very object; a
     * newer state under the same key is left alone.
     */
    public void removeActiveFragment(FragmentStateManager fragmentState) {
        HashMap activeFragments = (HashMap) secondary;
        Fragment fragment = fragmentState.mFragment;
        
        if (fragment.mRetainInstance) {
            ((RetainedFragments) extra).release(fragment);
        }
        
        FragmentStateManager existing = (FragmentStateManager) activeFragments.get(fragment.mWho);
        if (existing == fragmentState) {
            // Putting null keeps the who key present as a placeholder, which getActiveFragments
            // returns as a null entry.
            existing = (FragmentStateManager) activeFragments.put(fragment.mWho, null);
            if (existing != null && FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "Removed fragment from active set " + fragment);
            }
        }
    }

    /**
     * Removes every entry that takes UrlModel models and yields InputStream data. It returns their
     * factories, not built loaders. Removing through the iterator keeps the walk valid while the
     * list shrinks.
     */
    public ArrayList drainStreamLoaders() {
        // Shares the monitor of the synchronized registry methods, so no build or registration
        // runs while entries are drained.
        ArrayList loaders;
        synchronized (this) {
            loaders = new ArrayList();
            Iterator iter = ((ArrayList) primary).iterator();
            
            while (iter.hasNext()) {
                LoaderEntry loaderEntry = (LoaderEntry) iter.next();
                
                // The entry's classes must be supertypes of UrlModel and InputStream, so an entry
                // registered for Object models and Object data is drained as well.
                boolean isStreamLoader = loaderEntry.modelClass.isAssignableFrom(UrlModel.class) && 
                                         loaderEntry.dataClass.isAssignableFrom(InputStream.class);
                
                if (isStreamLoader) {
                    // Removing through the iterator keeps the walk valid.
                    iter.remove();
                    loaders.add(loaderEntry.factory);
                }
            }
        }
        return loaders;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time and never checked, so the exception is thrown as it is;
        // the method never returns normally, and its return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
