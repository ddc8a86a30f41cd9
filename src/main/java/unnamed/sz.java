package unnamed;

/** The sink of a kind-4 socket holder: it writes to that holder's socket. */
public final class sz implements vr1 {
    public final SharedStateHolder a;

    public sz(SharedStateHolder holder) {
        this.a = holder;
    }
}
