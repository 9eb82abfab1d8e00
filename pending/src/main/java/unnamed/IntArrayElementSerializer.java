/*
 * Serializes int arrays one element at a time, built on the serializer for single ints. Decoding
 * appends each element to a growable IntArrayBuffer that starts at capacity 10. Encoding writes
 * each element under its own index.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class IntArrayElementSerializer extends PrimitiveArraySerializerBase {
    /**
     * A shared instance built from the built-in int serializer.
     */
    public static final IntArrayElementSerializer INSTANCE =
            new IntArrayElementSerializer(BuiltinSerializersKt.serializer(IntCompanion.INSTANCE));

    @Override
    public final int collectionSize(Object o) {
        int[] values = (int[]) o;
        values.getClass();
        return values.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int i, Object o) {
        IntArrayBuffer buffer = (IntArrayBuffer) o;
        buffer.getClass();
        int value = decoder.decodeInt(descriptor, i);
        // Makes room before the write, so position stays inside values as the buffer grows.
        ArrayBuilder.ensureCapacity(buffer);
        buffer.values[buffer.position++] = value;
    }

    @Override
    public final ArrayBuilder builder() {
        // Starts with capacity 10, and ensureCapacity grows the buffer when reads go past that.
        int[] values = new int[10];
        IntArrayBuffer buffer = new IntArrayBuffer();
        buffer.values = values;
        buffer.position = 0;
        return buffer;
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object o, int i) {
        int[] values = (int[]) o;
        encoder.getClass();
        values.getClass();
        // Writes only the first i elements, so i must not exceed the array length.
        for (int index = 0; index < i; index++) {
            ArrayDescriptor descriptor = this.descriptor;
            encoder.encodeInt(index, values[index], descriptor);
        }
    }

    public IntArrayElementSerializer(KSerializer serializer) {
        super(serializer);
    }
}
