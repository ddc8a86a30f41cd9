/*
 * Keeps the SharedStateHolder it reads from and nothing else.
 */
package unnamed;

/** The source of a kind-4 socket holder: it reads from that holder's socket. */
public final class SocketSource implements Source {
    public final SharedStateHolder holder;

    public SocketSource(SharedStateHolder holder) {
        this.holder = holder;
    }
}
