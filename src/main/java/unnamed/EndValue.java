package unnamed;

/** A value that ends a chain: resolveChain stops at the first one. */
public class EndValue extends Value {
}
