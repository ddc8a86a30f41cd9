package unnamed;

import java.nio.ByteBuffer;

/** Output prefixes: a is the empty one; a(id) and b(id) give 0x00 or 0x01 then the ID in 4 big-endian bytes. */
public final class ke3 {
    public static final jr3 a = new jr3(new byte[0]);

    public static jr3 a(Integer id) {
        return prefix((byte) 0, id);
    }

    public static jr3 b(Integer id) {
        return prefix((byte) 1, id);
    }

    private static jr3 prefix(byte first, Integer id) {
        return new jr3(ByteBuffer.allocate(5).put(first).putInt(id).array());
    }
}
