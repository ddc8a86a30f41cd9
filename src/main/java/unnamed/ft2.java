package unnamed;

/** A value in a scope. R is what an empty chain yields. */
public class ft2 {
    public static final ft2 R = new ft2();
}
