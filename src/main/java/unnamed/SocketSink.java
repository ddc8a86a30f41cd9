/*
 * Keeps the SharedStateHolder it writes to and nothing else.
 */
package unnamed;

/** The sink of a kind-4 socket holder: it writes to that holder's socket. */
public final class SocketSink implements Sink {
    public final SharedStateHolder holder;

    public SocketSink(SharedStateHolder holder) {
        this.holder = holder;
    }
}
