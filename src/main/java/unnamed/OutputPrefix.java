/*
 * For example, tink(1) gives 01 00 00 00 01 and crunchy(258) gives 00 00 00 01 02.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Output prefixes: EMPTY, and crunchy(id) and tink(id) give 0x00 or 0x01 then the ID in 4
 * big-endian bytes.
 */
public final class OutputPrefix {
    public static final Bytes EMPTY = new Bytes(new byte[0]);

    public static Bytes crunchy(Integer id) {
        return prefix((byte) 0, id);
    }

    public static Bytes tink(Integer id) {
        return prefix((byte) 1, id);
    }

    private static Bytes prefix(byte first, Integer id) {
        // putInt unboxes id, so a null id throws NullPointerException.
        return new Bytes(ByteBuffer.allocate(5).put(first).putInt(id).array());
    }
}
