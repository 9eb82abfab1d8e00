/*
 * Describes a server entry with a required name, a nested status object and an optional
 * integration id, and serializes it with kotlinx.serialization. Decoding loops over element
 * indexes, builds a bit mask of what was present and passes it to the mask constructor. That
 * constructor requires name and substitutes a default McpStatusDto or null for absent elements.
 * Encoding always writes name, writes status only when it differs from a freshly built default,
 * and writes the integration id only when non-null, unless the format asks for defaults. The field
 * integrationId travels under the serial name integrationID.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.HashUtils;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.HiddenApi;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SerializableClass;
import unnamed.PluginSerializer;
import unnamed.MissingFieldErrors;

@SerializableClass
public final class McpServerDto {
    public static final Companion Companion = new Companion();

    public final String name;
    public final McpStatusDto status;
    public final String integrationId;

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
            KSerializer nullableStringSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            // Unlike integrationID, status is not wrapped as nullable; it goes through
            // McpStatusDto's own serializer.
            return new KSerializer[]{stringSerializer, McpStatusDto.$serializer.INSTANCE, nullableStringSerializer};
        }

        @Override
        public final McpServerDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int reading = 1;
            // Bits: 1 for name, 2 for status, 4 for integrationID; input with only name and
            // integrationID leaves 5, so status falls back to the default.
            int seen = 0;
            String name = null;
            McpStatusDto status = null;
            String integrationId = null;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                integrationId = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, integrationId);
                                seen |= 4;
                            } else {
                                // Indexes outside 0 to 2 are reported through ErrorReporter; the
                                // null return is reached only if that call returns.
                                ErrorReporter.throwUnknownIndex(index);
                                return null;
                            }
                        } else {
                            // Status is decoded as a nested structure by McpStatusDto's
                            // serializer, which applies that class's own defaults for its missing
                            // parts.
                            status = (McpStatusDto) input.decodeSerializableElement(descriptor, 1, McpStatusDto.$serializer.INSTANCE, status);
                            seen |= 2;
                        }
                    } else {
                        name = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = 0;
                }
            }
            input.endStructure(descriptor);
            return new McpServerDto(seen, name, status, integrationId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, McpServerDto dto) {
            encoder.getClass();
            dto.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            String name = dto.name;
            String integrationId = dto.integrationId;
            McpStatusDto status = dto.status;
            output.encodeStringElement(descriptor, 0, name);
            // A new default McpStatusDto is built on each call and compared by equals, so a status
            // of "unknown" with no error is left out and comes back as the same default on decode.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Objects2.areEqual(status, new McpStatusDto())) {
                output.encodeSerializableElement(descriptor, 1, McpStatusDto.$serializer.INSTANCE, status);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || integrationId != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, integrationId);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (McpServerDto) value);
        }

        static {
            GeneratedDescriptor builder = new GeneratedDescriptor("dev.opencode.android.api.McpServerDto", INSTANCE, 3);
            builder.addElement("name", false);
            builder.addElement("status", true);
            // The serial name differs in case from the Java field integrationId; changing it
            // changes the key that encoded data carries.
            builder.addElement("integrationID", true);
            descriptor = builder;
        }
    }

    // Bit n of seen is set when element n was read from the input.
    public McpServerDto(int seen, String name, McpStatusDto status, String integrationId) {
        // Only name is required; a mask without bit 1 goes to MissingFieldErrors, and throw null
        // ensures construction stops even if that call returns.
        if (1 != (seen & 1)) {
            MissingFieldErrors.throwMissing(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        if ((seen & 2) == 0) {
            // Each missing status gets its own fresh default instance, holding status "unknown"
            // and error null.
            this.status = new McpStatusDto();
        } else {
            this.status = status;
        }
        if ((seen & 4) == 0) {
            this.integrationId = null;
        } else {
            this.integrationId = integrationId;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof McpServerDto))
            return false;
        McpServerDto dto = (McpServerDto)object;
        if (!Objects2.areEqual(this.name, dto.name))
            return false;
        if (!Objects2.areEqual(this.status, dto.status))
            return false;
        if (!Objects2.areEqual(this.integrationId, dto.integrationId))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // This constructor never leaves status null, so it is hashed without a null check; a null
        // integrationId adds 0.
        int hc = ((this.name.hashCode() * 31) + status.hashCode()) * 31;
        return hc + ((integrationId == null) ? 0 : integrationId.hashCode());
    }

    @Override
    public final String toString() {
        // The output spells the last field integrationID, matching its serial name rather than the
        // Java field.
        return HashUtils.appendAndBuild(new StringBuilder("McpServerDto(name=").append(this.name).append(", status=").append(this.status).append(", integrationID="), this.integrationId, ")");
    }

    public static KSerializer<McpServerDto> serializer() {
        return $serializer.INSTANCE;
    }
}
