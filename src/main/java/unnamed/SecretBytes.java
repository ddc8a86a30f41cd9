/*
 * Wraps the Bytes as given, adding no copy or access check.
 */
package unnamed;

/** Secret key material. */
public final class SecretBytes {
    public final Bytes bytes;

    public SecretBytes(Bytes bytes) {
        this.bytes = bytes;
    }
}
