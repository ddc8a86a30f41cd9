package unnamed;

/** A registry entry: the model and data classes it serves and the factory that builds its loader. */
public final class u51 {
    public final Class a;
    public final Class b;
    public final d51 c;

    public u51(Class modelClass, Class dataClass, d51 factory) {
        this.a = modelClass;
        this.b = dataClass;
        this.c = factory;
    }
}
