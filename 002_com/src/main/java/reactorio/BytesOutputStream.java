package reactorio;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer that one message after another is written into.
 */
public class BytesOutputStream extends ByteArrayOutputStream {

    public BytesOutputStream(int size) {
        super(size);
    }

    /**
     * The bytes written since the last reset, exactly size() of them.
     */
    public byte[] getSrcByteArray() {
        return toByteArray();
    }
}
