/*
 * One build method, handed the SharedStateHolder registry, returns the ModelLoader.
 */
package unnamed;

/** Builds a loader; it may ask the registry it is handed for the loaders it needs itself. */
public interface LoaderFactory {
    ModelLoader build(SharedStateHolder registry);
}
