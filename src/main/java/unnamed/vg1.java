package unnamed;

/** No registered loader serves the model and data classes asked for. */
public class vg1 extends RuntimeException {
    public vg1(String message) {
        super(message);
    }
}
