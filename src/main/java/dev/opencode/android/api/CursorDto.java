/*
 * Holds an optional previous string and an optional next string, both defaulting to null, and
 * converts them through kotlinx.serialization. $serializer decodes either key in any order and
 * records presence in a two-bit mask. The constructor uses that mask to choose between the decoded
 * value and null. serialize writes each key only when it is non-null or the encoder asks for
 * defaults. equals, hashCode and toString cover both fields and treat null as an ordinary value.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.GeneratedApi;
import unnamed.SerializerArrays;
import unnamed.Objects2;
import unnamed.GeneratedSerialDescriptor;
import unnamed.ErrorReporter;
import unnamed.StringSerializerImpl;
import unnamed.ArcPaths;
import unnamed.SerializableClass;
import unnamed.GeneratedKSerializer;

@SerializableClass
public final class CursorDto {
    public static final Companion Companion = new Companion();
    public final String next;
    public final String previous;

    @GeneratedApi
    public static final class $serializer implements GeneratedKSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer self = new $serializer();
            INSTANCE = self;
            // Index 0 is previous and index 1 is next, the reverse of the field declaration order.
            // The constructor's (seen, previous, next) parameters and bits 1 and 2 follow the
            // descriptor, not the fields.
            GeneratedSerialDescriptor $serialDesc = new GeneratedSerialDescriptor("dev.opencode.android.api.CursorDto", self, 2);
            $serialDesc.addElement("previous", true);
            $serialDesc.addElement("next", true);
            descriptor = $serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializer = StringSerializerImpl.INSTANCE;
            // Both strings are wrapped nullable, so either key may carry null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final CursorDto deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            boolean decode = true;
            int seen1 = 0;
            String previous = null;
            String next = null;
            while (decode) {
                int decodeElementIndex = input.decodeElementIndex(getDescriptor());
                if (decodeElementIndex == -1) {
                    decode = false;
                } else if (decodeElementIndex == 0) {
                    previous = (String) input.decodeNullableSerializableElement(getDescriptor(), 0, StringSerializerImpl.INSTANCE, previous);
                    // The bits are 1 for previous and 2 for next. For example, an input carrying
                    // only next gives seen1 = 2, and the constructor then leaves previous null.
                    seen1 |= 1;
                } else if (decodeElementIndex == 1) {
                    next = (String) input.decodeNullableSerializableElement(getDescriptor(), 1, StringSerializerImpl.INSTANCE, next);
                    seen1 |= 2;
                } else {
                    // An index outside 0..1 goes to ErrorReporter; if that returns, deserialize
                    // yields null.
                    ErrorReporter.reportUnknownField(decodeElementIndex);
                    return null;
                }
            }
            input.endStructure(getDescriptor());
            return new CursorDto(seen1, previous, next);
        }

        public final void serialize(Encoder encoder, CursorDto value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            // With defaults off, a null field is omitted, and an omitted key decodes back to null.
            // {"previous":null} and {} therefore give equal objects.
            if (output.shouldEncodeElementDefault(getDescriptor(), 0) || value.previous != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 0, StringSerializerImpl.INSTANCE, value.previous);
            }
            if (output.shouldEncodeElementDefault(getDescriptor(), 1) || value.next != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 1, StringSerializerImpl.INSTANCE, value.next);
            }
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CursorDto) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Deserialization constructor; {@code seen} is a bitmask of the fields present in the input.
     */
    public CursorDto(int seen, String previous, String next) {
        // An absent key and an explicit null both end as null here: the first through the cleared
        // bit, the second through the decoded null value.
        if ((seen & 1) == 0) {
            this.previous = null;
        } else {
            this.previous = previous;
        }
        if ((seen & 2) == 0) {
            this.next = null;
        } else {
            this.next = next;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CursorDto)) {
            return false;
        }
        CursorDto cursorDto = (CursorDto) other;
        if (!Objects2.areEqual(this.previous, cursorDto.previous) || !Objects2.areEqual(this.next, cursorDto.next)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.previous;
        int i = 0;
        // Nulls count as 0. With both fields null the hash is 0; with previous "a" (hash 97) and
        // next null it is 97*31 + 0 = 3007.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.next;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    @Override
    public final String toString() {
        return ArcPaths.concat("CursorDto(previous=", this.previous, ", next=", this.next, ")");
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<CursorDto> serializer() {
        return $serializer.INSTANCE;
    }
}
