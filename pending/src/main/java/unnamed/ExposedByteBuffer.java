/*
 * Gives direct access to ByteArrayOutputStream's internal array without copying it. Only the first
 * size() bytes hold written data, and a later write may replace the array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteBuffer extends ByteArrayOutputStream {

    public final byte[] getBuffer() {
        byte[] value = this.buf;
        value.getClass();
        return value;
    }

    public ExposedByteBuffer(int size) {
        super(size);
    }
}
