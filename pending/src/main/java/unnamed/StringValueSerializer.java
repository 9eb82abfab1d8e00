/*
 * Serializes a holder of one string as a structure with a single element named "value". The static
 * block creates the only instance and then builds the descriptor, which refers back to that
 * instance. deserialize reads element indices until the reader reports -1. serialize always writes
 * element 0 and nothing else.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringValueSerializer implements StructSerializer {
    public static final StringValueSerializer INSTANCE;
    private static final SerialDescriptor descriptor;
    static {
        StringValueSerializer stringValueSerializer = new StringValueSerializer();
        INSTANCE = stringValueSerializer;
        // The descriptor needs the serializer instance, which is why INSTANCE is created first.
        // The element count of 1 matches the single element added on the next line.
        GeneratedDescriptor adapterList = new GeneratedDescriptor("androidx.savedstate.serialization.serializers.StringValue", stringValueSerializer, 1);
        adapterList.addElement("value", false);
        descriptor = adapterList;
    }

    private StringValueSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializers.INSTANCE};
    }

    @Override
    public final StringValueHolder deserialize(Decoder decoder) {
        var desc = descriptor;
        CompositeReader reader = decoder.b(desc);
        boolean reading = true;
        // seen becomes 1 once element 0 is read, and it is passed to the holder together with the
        // value. Input without the element therefore builds a holder with 0 and a null value.
        int seen = 0;
        String value = null;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    // Any index other than 0 or -1 goes to the error reporter. The following
                    // return is reached only if that call returns.
                    ErrorReporter.failUnknownIndex(index);
                    return null;
                }

                value = reader.decodeStringElement(desc, 0);
                seen = 1;
            } else {
                reading = false;
            }
        }

        // The reader is closed only after it reports -1; the early return above skips this step.
        reader.endStructure(desc);
        return new StringValueHolder(seen, value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, StringValueHolder holder) {
        var desc = descriptor;
        CompositeWriter writer = encoder.b(desc);
        writer.encodeStringElement(desc, 0, holder.value);
        writer.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return ComposeSupport.EMPTY_SERIALIZERS;
    }

	/**
	 * Bridges the untyped serialize call to the typed one. A value that is not a StringValueHolder
	 * throws ClassCastException.
	 */
	@Override
	public void serialize(Encoder encoder, Object value) {
		serialize(encoder, (StringValueHolder) value);
	}
}
