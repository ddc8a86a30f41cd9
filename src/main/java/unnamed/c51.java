package unnamed;

/** A model loader. */
public interface c51 {
}
