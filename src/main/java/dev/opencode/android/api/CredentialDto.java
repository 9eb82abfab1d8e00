/*
 * Represents a credential with required id and integrationID strings, an optional label, an active
 * flag and an optional nested CredentialValueDto, and converts it through kotlinx.serialization.
 * $serializer decodes the five elements in any order into a bitmask. The constructor checks the
 * mask for both ids before setting absent fields to an empty label, false and null. Encoding
 * always writes the ids and writes the other three only when they differ from those defaults or
 * the encoder asks for defaults. The written form therefore drops default values and decodes back
 * to the same field values.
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
import unnamed.BooleanSerializerImpl;
import unnamed.HashUtils;
import unnamed.StringSerializerImpl;
import unnamed.ArcPaths;
import unnamed.SerializableClass;
import unnamed.GeneratedKSerializer;
import unnamed.MissingFields;

@SerializableClass
public final class CredentialDto {
    public static final Companion Companion = new Companion();
    public final boolean active;
    public final String id;
    public final String integrationID;
    public final String label;
    public final CredentialValueDto value;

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
            // Indexes follow this order: id 0, integrationID 1, label 2, active 3, value 4.
            // childSerializers, deserialize, serialize and the constructor's bit tests all use
            // these numbers. Only the two ids are flagged non-optional.
            GeneratedSerialDescriptor $serialDesc = new GeneratedSerialDescriptor("dev.opencode.android.api.CredentialDto", self, 5);
            $serialDesc.addElement("id", false);
            $serialDesc.addElement("integrationID", false);
            $serialDesc.addElement("label", true);
            $serialDesc.addElement("active", true);
            $serialDesc.addElement("value", true);
            descriptor = $serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializer = StringSerializerImpl.INSTANCE;
            // label uses the plain string serializer and only value is wrapped nullable, matching
            // which fields may hold null.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BooleanSerializerImpl.INSTANCE, BuiltinSerializersKt.getNullable(CredentialValueDto.$serializer.INSTANCE)};
        }

        @Override
        public final CredentialDto deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            boolean decode = true;
            int seen1 = 0;
            String id = null;
            String integrationID = null;
            String label = null;
            boolean active = false;
            CredentialValueDto value = null;
            while (decode) {
                int decodeElementIndex = input.decodeElementIndex(getDescriptor());
                if (decodeElementIndex == -1) {
                    decode = false;
                } else if (decodeElementIndex == 0) {
                    id = input.decodeStringElement(getDescriptor(), 0);
                    // Bits follow the index: 1, 2, 4, 8, 16. For example, an input with id,
                    // integrationID and active gives seen1 = 1|2|8 = 11.
                    seen1 |= 1;
                } else if (decodeElementIndex == 1) {
                    integrationID = input.decodeStringElement(getDescriptor(), 1);
                    seen1 |= 2;
                } else if (decodeElementIndex == 2) {
                    label = input.decodeStringElement(getDescriptor(), 2);
                    seen1 |= 4;
                } else if (decodeElementIndex == 3) {
                    active = input.decodeBooleanElement(getDescriptor(), 3);
                    seen1 |= 8;
                } else if (decodeElementIndex == 4) {
                    value = (CredentialValueDto) input.decodeNullableSerializableElement(getDescriptor(), 4, CredentialValueDto.$serializer.INSTANCE, value);
                    seen1 |= 16;
                } else {
                    // An index outside 0..4 goes to ErrorReporter; if that returns, deserialize
                    // yields null.
                    ErrorReporter.reportUnknownField(decodeElementIndex);
                    return null;
                }
            }
            input.endStructure(getDescriptor());
            return new CredentialDto(seen1, id, integrationID, label, active, value);
        }

        public final void serialize(Encoder encoder, CredentialDto value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            output.encodeStringElement(getDescriptor(), 0, value.id);
            output.encodeStringElement(getDescriptor(), 1, value.integrationID);
            // label is written only when it is not empty or defaults are requested. With defaults
            // off, an object with label "", active false and value null serializes as just id and
            // integrationID, and decoding that restores the same three defaults.
            if (output.shouldEncodeElementDefault(getDescriptor(), 2) || !Objects2.areEqual(value.label, "")) {
                output.encodeStringElement(getDescriptor(), 2, value.label);
            }
            if (output.shouldEncodeElementDefault(getDescriptor(), 3) || value.active) {
                output.encodeBooleanElement(getDescriptor(), 3, value.active);
            }
            if (output.shouldEncodeElementDefault(getDescriptor(), 4) || value.value != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 4, CredentialValueDto.$serializer.INSTANCE, value.value);
            }
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CredentialDto) value);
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
    public CredentialDto(int seen, String id, String integrationID, String label, boolean active, CredentialValueDto value) {
        // Mask 3 covers both required ids. For example, seen = 1 (id present, integrationID
        // absent) gives 1 & 3 = 1, which is reported through MissingFields, and throw null raises
        // a NullPointerException if report returns.
        if (3 != (seen & 3)) {
            MissingFields.report(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.integrationID = integrationID;
        // Absent optional fields take the same defaults that serialize skips: "" for label, false
        // for active and null for value.
        if ((seen & 4) == 0) {
            this.label = "";
        } else {
            this.label = label;
        }
        if ((seen & 8) == 0) {
            this.active = false;
        } else {
            this.active = active;
        }
        if ((seen & 16) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CredentialDto)) {
            return false;
        }
        CredentialDto credentialDto = (CredentialDto) other;
        if (!Objects2.areEqual(this.id, credentialDto.id) || !Objects2.areEqual(this.integrationID, credentialDto.integrationID) || !Objects2.areEqual(this.label, credentialDto.label) || this.active != credentialDto.active || !Objects2.areEqual(this.value, credentialDto.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chained 31-based hash steps over id, integrationID, label and active
        int result = ArcPaths.mixBooleanHash(ArcPaths.mixHash(ArcPaths.mixHash(this.id.hashCode() * 31, this.integrationID, 31), this.label, 31), 31, this.active);
        CredentialValueDto credentialValueDto = this.value;
        // The last term uses the nested type's hash, the same number that
        // CredentialValueDto.hashCode() returns. A null value adds 0.
        return result + (credentialValueDto == null ? 0 : credentialValueDto.type.hashCode());
    }

    @Override
    public final String toString() {
        return HashUtils.startBuilder("CredentialDto(id=", this.id, ", integrationID=", this.integrationID, ", label=").append(this.label).append(", active=").append(this.active).append(", value=").append(this.value).append(")").toString();
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<CredentialDto> serializer() {
        return $serializer.INSTANCE;
    }
}
