/*
 * Maps a record with two optional fields, a JSON object "location" and a ModelDto "data", to and
 * from kotlinx.serialization formats. The nested $serializer singleton declares both elements in a
 * descriptor. It decodes them by index into locals, records which ones appeared in a bit mask, and
 * hands the mask and the values to the mask-taking constructor. Encoding walks the same indices
 * and leaves out a null field unless the encoder asks for defaults. Companion.serializer() and the
 * static serializer() both return that one singleton.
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
import unnamed.SerializerMarker;
import unnamed.ExceptionsKt;
import unnamed.Objects2;
import unnamed.ModelDescriptor;
import unnamed.ErrorReporter;
import unnamed.JsonObjectCodec;
import unnamed.SerializableModel;
import unnamed.ModelSerializer;

@SerializableModel
public final class DefaultModelResponse {
    public static final Companion Companion = new Companion();

    public final JsonObject location;
    public final ModelDto data;

    @SerializerMarker
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element order fixes index 0 for location and index 1 for data. childSerializers,
            // deserialize and serialize all rely on these indices, so adding or reordering
            // elements means changing each of them.
            ModelDescriptor desc = new ModelDescriptor("dev.opencode.android.api.DefaultModelResponse", serializer, 2);
            desc.addElement("location", true);
            desc.addElement("data", true);
            descriptor = desc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both child serializers are wrapped as nullable because both fields may hold null,
            // and their array positions follow the descriptor indices.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(JsonObjectCodec.INSTANCE), BuiltinSerializersKt.getNullable(ModelDto.$serializer.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public final DefaultModelResponse deserialize(Decoder decoder) {
            // getClass() is called only so that a null decoder fails at once with a
            // NullPointerException.
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean decoding = true;
            int i = 0;
            JsonObject location = null;
            ModelDto modelDto = null;
            // The loop ends when decodeElementIndex returns -1. Each recognised index stores its
            // value and sets a bit, 1 for location and 2 for data, so input holding only "data"
            // ends with i = 2 and location still null. A repeated key decodes again, with the
            // earlier value passed in as the previous value.
            while (decoding) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    location = (JsonObject) input.decodeNullableSerializableElement(serialDescriptor, 0, JsonObjectCodec.INSTANCE, location);
                    i |= 1;
                } else if (index == 1) {
                    modelDto = (ModelDto) input.decodeNullableSerializableElement(serialDescriptor, 1, ModelDto.$serializer.INSTANCE, modelDto);
                    i |= 2;
                } else {
                    // Any index other than 0, 1 or -1 is passed to ErrorReporter.unknownField, and
                    // no object is built.
                    ErrorReporter.unknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            return new DefaultModelResponse(i, location, modelDto);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (DefaultModelResponse) obj);
        }

        public final void serialize(Encoder encoder, DefaultModelResponse value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A field is written when the format asks for defaults or the field is non-null. A
            // null field is otherwise left out, and it decodes back to null anyway.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.location != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, JsonObjectCodec.INSTANCE, value.location);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.data != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, ModelDto.$serializer.INSTANCE, value.data);
            }
            output.endStructure(serialDescriptor);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultModelResponse)) {
            return false;
        }
        DefaultModelResponse defaultModelResponse = (DefaultModelResponse) obj;
        if (!Objects2.areEqual(this.location, defaultModelResponse.location)) {
            return false;
        }
        return Objects2.areEqual(this.data, defaultModelResponse.data);
    }

    @Override
    public final int hashCode() {
        JsonObject location = this.location;
        // A null field hashes as 0, and location is multiplied by 31 before data is added, which
        // keeps the hash in line with equals on the same two fields.
        int i = (location == null ? 0 : location.hashCode()) * 31;
        ModelDto modelDto = this.data;
        return i + (modelDto != null ? modelDto.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DefaultModelResponse(location=" + this.location + ", data=" + this.data + ")";
    }

    // Bits of i mark which fields were present in the decoded input.
    public DefaultModelResponse(int i, JsonObject location, ModelDto data) {
        // A clear bit forces the field to null even when a value was passed. Callers must set bit
        // 1 for location and bit 2 for data to keep the values they pass.
        if ((i & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        if ((i & 2) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<DefaultModelResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
