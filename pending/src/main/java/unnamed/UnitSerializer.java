/*
 * Serializes Unit by delegating to a singleton serializer. Encoding and the descriptor come from
 * it, and decoding lets it consume the input before returning Unit.INSTANCE.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnitSerializer implements KSerializer {
    public final SingletonSerializer unitSerializer = new SingletonSerializer(Unit.INSTANCE, "kotlin.Unit");
    public static final UnitSerializer INSTANCE = new UnitSerializer();

    @Override
    public final Object deserialize(Decoder decoder) {
        this.unitSerializer.deserialize(decoder);
        return Unit.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.unitSerializer.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Before anything is written, the cast throws ClassCastException for a non-Unit value and
        // getClass throws NullPointerException for null.
        Unit obj = (Unit) value;
        obj.getClass();
        this.unitSerializer.serialize(encoder, obj);
    }
}
