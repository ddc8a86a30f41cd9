/*
 * Exercises five roles of SharedStateHolder under Robolectric: a registry of loader factories
 * keyed by model and data class, a scope chain with an Evaluator, a stream wrapper built from a
 * StreamOpenerBuilder, a socket wrapper, and a kind-13 step that runs an async function after its
 * input future.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ExecutionSequencer;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loader registry, scopes, stream opening, socket wrapper and async step. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    private final Pool pool = new Pool() {};

    @Test
    public void registryBuildsSingleAndCombinedLoaders() {
        SharedStateHolder registry = new SharedStateHolder(pool);
        ModelLoader urlLoader = new ModelLoader() {};
        registry.registerLoader(UrlModel.class, InputStream.class, r -> urlLoader);
        // With one matching entry, buildLoader returns that loader itself.
        assertSame(urlLoader, registry.buildLoader(UrlModel.class, InputStream.class));
        registry.registerLoader(Object.class, InputStream.class, r -> new ModelLoader() {});
        registry.registerLoader(Object.class, String.class, r -> new ModelLoader() {});

        // UrlModel to InputStream now has two entries, so the result is a MultiLoader over both,
        // in registration order, that carries the registry's pool.
        MultiLoader combined = (MultiLoader) registry.buildLoader(UrlModel.class, InputStream.class);
        assertEquals(2, combined.loaders.size());
        assertSame(urlLoader, combined.loaders.get(0));
        assertSame(pool, combined.pool);
        // getLoaders counts every entry whose model class accepts the given class: 3 for UrlModel,
        // 2 for String. getRegisteredClasses lists each data class once.
        assertEquals(3, registry.getLoaders(UrlModel.class).size());
        assertEquals(2, registry.getLoaders(String.class).size());
        assertEquals(Arrays.asList(InputStream.class, String.class), registry.getRegisteredClasses(UrlModel.class));
        // The drain removes both UrlModel-to-InputStream entries and leaves only Object to String;
        // a pair with no entry throws NoLoaderException.
        assertEquals(2, registry.drainStreamLoaders().size());
        assertEquals(1, registry.getLoaders(UrlModel.class).size());
        assertThrows(NoLoaderException.class, () -> registry.buildLoader(Integer.class, Integer.class));
    }

    @Test
    public void registryGuardsRecursionAndRecoversFromFailure() {
        SharedStateHolder registry = new SharedStateHolder(pool);
        AtomicReference<ModelLoader> inner = new AtomicReference<>();
        // The factory asks for the pair being built, and that inner request gets EMPTY_RESULT
        // instead of recursing.
        registry.registerLoader(String.class, String.class, r -> {
            inner.set(r.buildLoader(String.class, String.class));
            return new ModelLoader() {};
        });
        registry.buildLoader(String.class, String.class);
        assertSame(SharedStateHolder.EMPTY_RESULT, inner.get());

        registry.registerLoader(Integer.class, Integer.class, r -> {
            throw new IllegalStateException("factory failed");
        });
        // The factory's exception propagates, and the in-progress set in tertiary is empty
        // afterwards, so a failed build leaves no pair marked.
        assertThrows(IllegalStateException.class, () -> registry.buildLoader(Integer.class, Integer.class));
        assertTrue(((HashSet) registry.tertiary).isEmpty());
    }

    /** Resolves a value to itself, counting the calls. */
    private static final class Echo implements Evaluator {
        final List<Value> seen = new ArrayList<>();

        @Override
        public Value evaluate(SharedStateHolder scope, Value value) {
            seen.add(value);
            return value;
        }
    }

    @Test
    public void scopesLookUpAndAssignThroughTheirParents() {
        Echo echo = new Echo();
        SharedStateHolder root = new SharedStateHolder(null, echo);
        // The child made by copyWithParent shares the root's evaluator; lookup and
        // containsKeyInHierarchy walk from child to root.
        SharedStateHolder child = root.copyWithParent();
        assertSame(echo, child.secondary);
        Value one = new Value();
        Value two = new Value();
        root.putLocal("x", one);
        assertSame(one, child.lookup("x"));
        assertTrue(child.containsKeyInHierarchy("x"));
        // putInHierarchy writes to the scope that already has the key, here the root; a key found
        // nowhere, like y, goes into the child only.
        child.putInHierarchy("x", two);
        assertSame(two, root.lookup("x"));
        child.putInHierarchy("y", one);
        assertFalse(root.containsKeyInHierarchy("y"));
        // putLocal shadows x in the child and leaves the root's value alone.
        child.putLocal("x", one);
        assertSame(one, child.lookup("x"));
        assertSame(two, root.lookup("x"));
        // A null value leaves y absent.
        child.putInHierarchy("y", null);
        assertFalse(child.containsKeyInHierarchy("y"));
        ((java.util.HashMap) child.extra).put("z", one);
        child.putInHierarchy("z", two);
        child.putLocal("z", two);
        assertFalse(child.containsKeyInHierarchy("z"));
        assertThrows(IllegalArgumentException.class, () -> child.lookup("z"));
        assertSame(two, child.applyTransform(two));
    }

    @Test
    public void resolveChainStopsAtTheFirstEnd() {
        Echo echo = new Echo();
        SharedStateHolder scope = new SharedStateHolder(null, echo);
        Chain chain = new Chain();
        // An empty chain gives Value.UNDEFINED; otherwise each value is evaluated in turn and the
        // last result is returned.
        assertSame(Value.UNDEFINED, scope.resolveChain(chain));
        Value first = new Value();
        Value last = new Value();
        chain.values.addAll(Arrays.asList(first, last));
        assertSame(last, scope.resolveChain(chain));
        EndValue end = new EndValue();
        // An EndValue stops the walk and is returned, so Echo saw first and the end but never
        // last.
        chain.values.add(1, end);
        echo.seen.clear();
        assertSame(end, scope.resolveChain(chain));
        assertEquals(Arrays.asList(first, end), echo.seen);
    }

    @Test
    public void wrapStreamsReturnsThePlainStreamOrFails() {
        StreamOpenerBuilder builder = new StreamOpenerBuilder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With no monitors or transforms the result is a list holding the plain stream; any
        // monitor or transform throws UnsupportedOperationException.
        assertEquals(Arrays.asList(out), new SharedStateHolder(builder).wrapStreams(out));
        builder.monitors.add(new Object());
        assertThrows(UnsupportedOperationException.class, () -> new SharedStateHolder(builder).wrapStreams(out));
        builder.monitors.clear();
        builder.transforms.add("compress");
        assertThrows(UnsupportedOperationException.class, () -> new SharedStateHolder(builder).wrapStreams(out));
    }

    @Test
    public void socketWrapperBindsAndCancels() throws Exception {
        // Port 0 takes a free port, and the connect completes through the listen backlog without
        // an accept.
        try (ServerSocket server = new ServerSocket(0)) {
            Socket socket = new Socket("localhost", server.getLocalPort());
            SharedStateHolder holder = new SharedStateHolder(socket);
            // source and sink point back to the holder, toString is the socket's, and cancel
            // closes the socket.
            assertSame(holder, ((SocketSource) holder.source()).holder);
            assertSame(holder, ((SocketSink) holder.sink()).holder);
            assertEquals(socket.toString(), holder.toString());
            holder.cancel();
            assertTrue(socket.isClosed());
        }
    }

    @Test
    public void asyncStepAppliesTheFunctionWithTheSpanCurrent() throws Exception {
        Span span = new Span();
        AtomicReference<Span> spanSeen = new AtomicReference<>();
        SpanFunction function = new SpanFunction(4, null, (AsyncFunction) value -> Futures.immediateFuture(value + "!"));
        Executor executor = command -> {
            spanSeen.set(Spans.current());
            command.run();
        };
        SettableFuture input = SettableFuture.create();
        // The span is current only while call() runs, yet the executor still sees it when the
        // function runs after the input is set, so the holder carries the span over; "done"
        // becomes "done!".
        Spans.makeCurrent(span);
        ListenableFuture result = new SharedStateHolder(13, ExecutionSequencer.create(), input, function, executor).call();
        Spans.makeCurrent(null);
        assertFalse(result.isDone());
        input.set("done");
        assertEquals("done!", result.get());
        assertSame(span, spanSeen.get());

        SettableFuture failing = SettableFuture.create();
        // A failed input fails the result, and get() wraps the same cause in ExecutionException.
        ListenableFuture failed = new SharedStateHolder(13, ExecutionSequencer.create(), failing, function, MoreExecutors.directExecutor()).call();
        failing.setException(new IllegalStateException("input failed"));
        assertTrue(assertThrows(ExecutionException.class, failed::get).getCause() instanceof IllegalStateException);
    }
}
