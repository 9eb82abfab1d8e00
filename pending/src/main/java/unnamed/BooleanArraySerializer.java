/*
 * Serializes boolean arrays by reusing the array-like base serializer with the built-in Boolean
 * element serializer. getSize reports the array length. readElement decodes the boolean at index i
 * and appends it to a growable builder buffer.
 */
package unnamed;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class BooleanArraySerializer extends ArrayLikeSerializer {
    /**
     * One shared instance, built around the kotlinx built-in Boolean serializer.
     */
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE));

    public BooleanArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int getSize(Object obj) {
        boolean[] zArr = (boolean[]) obj;
        // Throws NullPointerException for a null array before its length is read.
        zArr.getClass();
        return zArr.length;
    }

    @Override
    public final void readElement(ElementDecoder elementDecoder, int i, Object obj) {
        BooleanBuilder booleanBuilder = (BooleanBuilder) obj;
        booleanBuilder.getClass();
        boolean decoded = elementDecoder.decodeBooleanElement(this.descriptor, i);
        // Capacity is ensured first because the next line writes at position and then advances it.
        ArrayBuilders.ensureCapacity(booleanBuilder);
        booleanBuilder.buffer[booleanBuilder.position++] = decoded;
    }
}
