/*
 * Represents a status string with an optional error message and serializes both with
 * kotlinx.serialization. Both elements are optional: a missing status becomes the literal
 * "unknown" and a missing error becomes null. These are the same values the no-argument
 * constructor sets. The decode loop gathers a presence mask for the mask constructor, while
 * encoding leaves out values equal to those defaults unless the format asks for defaults.
 * McpServerDto uses the no-argument instance as its default status.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.HiddenApi;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SerializableClass;
import unnamed.PluginSerializer;

@SerializableClass
public final class McpStatusDto {
    public static final Companion Companion = new Companion();
    public final String status;
    public final String error;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @HiddenApi
    public static final class $serializer implements PluginSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // In descriptor order: status as a non-nullable string, error wrapped as nullable.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final McpStatusDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int reading = 1;
            // Bits: 1 for status, 2 for error; input holding only error ends with seen at 2, so
            // status becomes "unknown".
            int seen = 0;
            String status = null;
            String error = null;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            error = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, error);
                            seen |= 2;
                        } else {
                            // Indexes other than 0 and 1 go to ErrorReporter; the null return is
                            // reached only if that call returns.
                            ErrorReporter.throwUnknownIndex(index);
                            return null;
                        }
                    } else {
                        // Status is read as non-null text.
                        status = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = 0;
                }
            }
            input.endStructure(descriptor);
            return new McpStatusDto(seen, status, error);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, McpStatusDto dto) {
            encoder.getClass();
            dto.getClass();
            String error = dto.error;
            String status = dto.status;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A status of "unknown" is omitted by default and restored by the constructor on
            // decode, so leaving it out keeps the value.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Objects2.areEqual(status, "unknown")) {
                output.encodeStringElement(descriptor, 0, status);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || error != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, error);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (McpStatusDto) value);
        }

        static {
            GeneratedDescriptor builder = new GeneratedDescriptor("dev.opencode.android.api.McpStatusDto", INSTANCE, 2);
            builder.addElement("status", true);
            builder.addElement("error", true);
            descriptor = builder;
        }
    }

    // Bit n of seen is set when element n was read from the input.
    public McpStatusDto(int seen, String status, String error) {
        // An explicit status from the input is kept even when it is "unknown"; only a clear bit 1
        // selects the default.
        this.status = (seen & 1) == 0 ? "unknown" : status;
        if ((seen & 2) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof McpStatusDto))
            return false;
        McpStatusDto dto = (McpStatusDto)object;
        if (!Objects2.areEqual(this.status, dto.status))
            return false;
        if (!Objects2.areEqual(this.error, dto.error))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // status is hashed without a null check; a null error adds 0, so the default instance
        // hashes to "unknown".hashCode() * 31.
        int hc = this.status.hashCode() * 31;
        return hc + ((error == null) ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        return ArcPaths.concat("McpStatusDto(status=", this.status, ", error=", this.error, ")");
    }

    /**
     * Gives the default value, equal by equals to any decoded instance with status "unknown" and
     * no error; McpServerDto compares against such an instance when deciding whether to write its
     * status.
     */
    public McpStatusDto() {
        this.status = "unknown";
        this.error = null;
    }

    public static KSerializer<McpStatusDto> serializer() {
        return $serializer.INSTANCE;
    }
}
