/*
 * Serializes UShortValues, whose data is a short[] storage. Encoding writes the first size shorts
 * as inline elements, and decoding appends each decoded short to a UShortValuesBuilder created by
 * createBuilder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class us3 extends PrimitiveArrayCodec {
    /**
     * A single shared instance, built on the element serializer for rs3.g.
     */
    public static final us3 INSTANCE = new us3(BuiltinSerializersKt.serializer(rs3.g));

    public us3(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final ArrayBuilder createBuilder() {
        // Each builder starts with a 10-slot buffer at position 0, and writeElement calls
        // ArrayBuilder.ensureCapacity before every store.
        short[] values = new short[10];
        UShortValuesBuilder builder = new UShortValuesBuilder();
        builder.buffer = values;
        builder.position = 0;
        return builder;
    }

    @Override
    public final int getSize(Object obj) {
        short[] values = ((UShortValues) obj).storage;
        return values.length;
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object obj, int size) {
        short[] content = ((UShortValues) obj).storage;
        for (int index = 0; index < size; index++) {
            // The loop index serves as both the descriptor's element index and the array position.
            encoder.encodeInlineElement(descriptor, index).encodeShort(content[index]);
        }
    }

    @Override
    public final void writeElement(ElementDecoder decoder, int index, Object obj) {
        UShortValuesBuilder builder = (UShortValuesBuilder) obj;
        short value = decoder.decodeInlineElement(descriptor, index).decodeShort();
        ArrayBuilder.ensureCapacity(builder);
        short[] buffer = builder.buffer;
        int position = builder.position;
        // The position is advanced before the store, so after a value is stored at slot 0 it reads
        // 1, which is the number of values held.
        builder.position = position + 1;
        buffer[position] = value;
    }
}
