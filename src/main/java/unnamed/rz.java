package unnamed;

/** The source of a kind-4 socket holder: it reads from that holder's socket. */
public final class rz implements cr1 {
    public final SharedStateHolder a;

    public rz(SharedStateHolder holder) {
        this.a = holder;
    }
}
