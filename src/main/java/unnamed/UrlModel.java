package unnamed;

/** A URL model: the model class of the stream loaders that drainStreamLoaders removes. */
public class UrlModel {
}
