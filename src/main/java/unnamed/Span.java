package unnamed;

/** A trace span. */
public class Span {
}
