/*
 * Pairs the model and data classes with their factory in final fields; the factory, not this
 * entry, builds the loader when asked.
 */
package unnamed;

/** A registry entry: the model and data classes it serves and the factory that builds its loader. */
public final class LoaderEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final LoaderFactory factory;

    public LoaderEntry(Class modelClass, Class dataClass, LoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
