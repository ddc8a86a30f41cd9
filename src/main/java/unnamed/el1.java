package unnamed;

/** Evaluates a value in a scope. */
public interface el1 {
    ft2 p(SharedStateHolder scope, ft2 value);
}
