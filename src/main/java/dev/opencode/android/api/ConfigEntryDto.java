/*
 * Holds one entry with a required type string, an optional path and an optional JSON object info,
 * and converts it to and from kotlinx.serialization formats. The nested $serializer builds a
 * three-element descriptor once. Decoding accepts elements in any order and records each one it
 * sees as a bit in a mask. The constructor takes that mask, requires type, and sets an absent path
 * or info to null. Serializing always writes type, and writes path and info only when they are
 * non-null or the encoder asks for defaults.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.GeneratedApi;
import unnamed.SerializerArrays;
import unnamed.Objects2;
import unnamed.GeneratedSerialDescriptor;
import unnamed.ErrorReporter;
import unnamed.HashUtils;
import unnamed.JsonObjectSerializerImpl;
import unnamed.StringSerializerImpl;
import unnamed.SerializableClass;
import unnamed.GeneratedKSerializer;
import unnamed.MissingFields;

@SerializableClass
public final class ConfigEntryDto {
    public static final Companion Companion = new Companion();
    public final JsonObject info;
    public final String path;
    public final String type;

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
            // Element indexes follow the addElement order below (type 0, path 1, info 2).
            // childSerializers, deserialize, serialize and the constructor's bit tests all use
            // these numbers, so reordering one call means updating all of them. The boolean is
            // false only for type, the one field the constructor requires.
            GeneratedSerialDescriptor $serialDesc = new GeneratedSerialDescriptor("dev.opencode.android.api.ConfigEntryDto", self, 3);
            $serialDesc.addElement("type", false);
            $serialDesc.addElement("path", true);
            $serialDesc.addElement("info", true);
            descriptor = $serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializer = StringSerializerImpl.INSTANCE;
            // The order matches the descriptor indexes. Only path and info are wrapped nullable,
            // matching the fields that may hold null.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(JsonObjectSerializerImpl.INSTANCE)};
        }

        @Override
        public final ConfigEntryDto deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            boolean decode = true;
            int seen1 = 0;
            String type = null;
            String path = null;
            JsonObject info = null;
            while (decode) {
                int decodeElementIndex = input.decodeElementIndex(getDescriptor());
                // -1 is the decoder's end-of-structure signal, so the loop ends only when the
                // input has no more elements, whatever order they came in.
                if (decodeElementIndex == -1) {
                    decode = false;
                } else if (decodeElementIndex == 0) {
                    type = input.decodeStringElement(getDescriptor(), 0);
                    // Each element sets its own bit (1, 2, 4) so the constructor can tell a
                    // missing key from an explicit null. For example, an input with type and info
                    // but no path gives seen1 = 1|4 = 5.
                    seen1 |= 1;
                } else if (decodeElementIndex == 1) {
                    path = (String) input.decodeNullableSerializableElement(getDescriptor(), 1, StringSerializerImpl.INSTANCE, path);
                    seen1 |= 2;
                } else if (decodeElementIndex == 2) {
                    info = (JsonObject) input.decodeNullableSerializableElement(getDescriptor(), 2, JsonObjectSerializerImpl.INSTANCE, info);
                    seen1 |= 4;
                } else {
                    // An index outside 0..2 is handed to ErrorReporter; if that call returns,
                    // deserialize yields null instead of an object.
                    ErrorReporter.reportUnknownField(decodeElementIndex);
                    return null;
                }
            }
            input.endStructure(getDescriptor());
            return new ConfigEntryDto(seen1, type, path, info);
        }

        public final void serialize(Encoder encoder, ConfigEntryDto value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            output.encodeStringElement(getDescriptor(), 0, value.type);
            // path is written when the encoder wants defaults or path is non-null. With defaults
            // off, a null path is left out, and the missing key decodes back to null through the
            // constructor.
            if (output.shouldEncodeElementDefault(getDescriptor(), 1) || value.path != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 1, StringSerializerImpl.INSTANCE, value.path);
            }
            if (output.shouldEncodeElementDefault(getDescriptor(), 2) || value.info != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 2, JsonObjectSerializerImpl.INSTANCE, value.info);
            }
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This is the untyped entry point from KSerializer. The cast means a value of any
            // other class fails with ClassCastException.
            serialize(encoder, (ConfigEntryDto) value);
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
    public ConfigEntryDto(int seen, String type, String path, JsonObject info) {
        // Bit 1 is type. A mask without it, such as seen = 6 from an input holding only path and
        // info, goes to MissingFields.report, and throw null raises a NullPointerException if
        // report returns.
        if (1 != (seen & 1)) {
            MissingFields.report(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        // A cleared bit means the key was absent, so the passed argument is ignored.
        if ((seen & 2) == 0) {
            this.path = null;
        } else {
            this.path = path;
        }
        if ((seen & 4) == 0) {
            this.info = null;
        } else {
            this.info = info;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigEntryDto)) {
            return false;
        }
        ConfigEntryDto configEntryDto = (ConfigEntryDto) other;
        if (!Objects2.areEqual(this.type, configEntryDto.type) || !Objects2.areEqual(this.path, configEntryDto.path) || !Objects2.areEqual(this.info, configEntryDto.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with multiplier 31 and nulls count as 0. For type "a" (hash 97) with
        // null path and info, the result is (97*31 + 0)*31 + 0 = 93217.
        int result = this.type.hashCode() * 31;
        String str = this.path;
        int i = 0;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        JsonObject info = this.info;
        if (info != null) {
            i = info.hashCode();
        }
        return result2 + i;
    }

    @Override
    public final String toString() {
        return HashUtils.startBuilder("ConfigEntryDto(type=", this.type, ", path=", this.path, ", info=").append(this.info).append(")").toString();
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<ConfigEntryDto> serializer() {
        return $serializer.INSTANCE;
    }
}
