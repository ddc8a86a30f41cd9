/*
 * A plain value type with one shared UNDEFINED instance.
 */
package unnamed;

/** A value in a scope. UNDEFINED is what an empty chain yields. */
public class Value {
    public static final Value UNDEFINED = new Value();
}
