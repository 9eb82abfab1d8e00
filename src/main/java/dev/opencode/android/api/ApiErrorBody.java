/*
 * Models an error body that carries an optional tag and message. The first element's wire name is
 * "_tag", but it is stored in the `tag` field. Both fields are optional and nullable, so an empty
 * object decodes to a body with both null. Both serialize in either order. On output, a null field
 * is omitted unless the format forces defaults. `equals`, `hashCode` and `toString` treat null as
 * an ordinary value.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import unnamed.PluginDescriptor;
import unnamed.RuntimeSupport;
import unnamed.SerializableClass;
import unnamed.SerializerAnnotation;
import unnamed.StringSerializers;

@SerializableClass
public final class ApiErrorBody {
    public static final Companion Companion = new Companion();
    public final String tag;
    public final String message;

    /**
     * A clear bit leaves its field null. Example: `i` = 2, from input {"message":"x"}, gives tag
     * null and message "x".
     */
    public ApiErrorBody(int i, String tag, String message) {
        if ((i & 1) == 0) {
            this.tag = null;
        } else {
            this.tag = tag;
        }
        if ((i & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiErrorBody)) {
            return false;
        }
        ApiErrorBody apiErrorBody = (ApiErrorBody) obj;
        // Both fields must match, with null matching only null.
        if (Objects2.equal(this.tag, apiErrorBody.tag)) {
            return Objects2.equal(this.message, apiErrorBody.message);
        }
        return false;
    }

    public final int hashCode() {
        // A null tag or message adds 0. Example: tag null and message "m" give 0*31 +
        // "m".hashCode().
        int tagHash = (this.tag == null ? 0 : this.tag.hashCode()) * 31;
        String str = this.message;
        return tagHash + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        return ArcPaths.formatFields("ApiErrorBody(_tag=", this.tag, ", message=", this.message, ")");
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginDescriptor pluginDescriptor = new PluginDescriptor("dev.opencode.android.api.ApiErrorBody", INSTANCE, 2);
            // The wire key "_tag" differs from the field name `tag`; renaming either one on its
            // own would break decoding.
            pluginDescriptor.addElement("_tag", true);
            pluginDescriptor.addElement("message", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializers = StringSerializers.INSTANCE;
            // Both elements use the nullable string serializer, so an explicit JSON null is
            // accepted for either key.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializers), BuiltinSerializersKt.getNullable(stringSerializers)};
        }

        @Override
        public final ApiErrorBody deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String tag = null;
            String message = null;
            // Reads until -1. Each present key sets its bit (1 for "_tag", 2 for "message"), and
            // any other index is an unknown-field error.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    tag = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializers.INSTANCE, tag);
                    mask |= 1;
                } else if (index == 1) {
                    message = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializers.INSTANCE, message);
                    mask |= 2;
                } else {
                    ErrorReporter.throwUnknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            return new ApiErrorBody(mask, tag, message);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ApiErrorBody value) {
            encoder.getClass();
            value.getClass();
            String str = value.message;
            String str2 = value.tag;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A null field is left out unless the format asks for defaults, so encoding a body
            // with both fields null writes an empty structure.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || str2 != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializers.INSTANCE, str2);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || str != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializers.INSTANCE, str);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return RuntimeSupport.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ApiErrorBody) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<ApiErrorBody> serializer() {
        return $serializer.INSTANCE;
    }
}
