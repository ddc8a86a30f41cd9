/*
 * Maps a Value within a SharedStateHolder scope to a resulting Value.
 */
package unnamed;

/** Evaluates a value in a scope. */
public interface Evaluator {
    Value evaluate(SharedStateHolder scope, Value value);
}
