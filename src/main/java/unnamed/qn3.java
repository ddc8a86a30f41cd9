package unnamed;

/** A trace span. */
public class qn3 {
}
