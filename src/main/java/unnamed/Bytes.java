/*
 * Keeps the array as given, without copying, so later changes show through.
 */
package unnamed;

/** Bytes. */
public final class Bytes {
    public final byte[] array;

    public Bytes(byte[] bytes) {
        this.array = bytes;
    }
}
