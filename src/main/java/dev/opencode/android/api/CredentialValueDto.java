/*
 * Carries a single type string that defaults to "unknown", and converts it through
 * kotlinx.serialization. $serializer decodes the optional type key into a one-bit mask, and the
 * constructor substitutes "unknown" when the bit is clear. serialize skips the key when type is
 * "unknown" unless the encoder asks for defaults, so both directions use the same default.
 * CredentialDto reads this type field directly when computing its own hash.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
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
import unnamed.HashUtils;
import unnamed.StringSerializerImpl;
import unnamed.SerializableClass;
import unnamed.GeneratedKSerializer;

@SerializableClass
public final class CredentialValueDto {
    public static final Companion Companion = new Companion();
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
            GeneratedSerialDescriptor $serialDesc = new GeneratedSerialDescriptor("dev.opencode.android.api.CredentialValueDto", self, 1);
            // The element is marked optional, so an input without type is accepted rather than
            // reported as missing.
            $serialDesc.addElement("type", true);
            descriptor = $serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializerImpl.INSTANCE};
        }

        @Override
        public final CredentialValueDto deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            boolean decode = true;
            int seen1 = 0;
            String type = null;
            while (decode) {
                int decodeElementIndex = input.decodeElementIndex(getDescriptor());
                if (decodeElementIndex == -1) {
                    decode = false;
                } else if (decodeElementIndex == 0) {
                    type = input.decodeStringElement(getDescriptor(), 0);
                    // seen1 is assigned rather than OR-ed, since bit 1 is the only element.
                    seen1 = 1;
                } else {
                    // An index other than 0 goes to ErrorReporter; if that returns, deserialize
                    // yields null.
                    ErrorReporter.reportUnknownField(decodeElementIndex);
                    return null;
                }
            }
            input.endStructure(getDescriptor());
            return new CredentialValueDto(seen1, type);
        }

        public final void serialize(Encoder encoder, CredentialValueDto value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            // With defaults off, {"type":"unknown"} and {} both decode to type "unknown", and both
            // serialize back as {} because the default is dropped.
            if (output.shouldEncodeElementDefault(getDescriptor(), 0) || !Objects2.areEqual(value.type, "unknown")) {
                output.encodeStringElement(getDescriptor(), 0, value.type);
            }
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CredentialValueDto) value);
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
    public CredentialValueDto(int seen, String type) {
        // A clear bit means the key was absent. The passed type, which is null from deserialize in
        // that case, is ignored and "unknown" is used.
        if ((seen & 1) == 0) {
            this.type = "unknown";
        } else {
            this.type = type;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CredentialValueDto)) {
            return false;
        }
        if (!Objects2.areEqual(this.type, ((CredentialValueDto) other).type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is that of type alone, matching equals, which compares only type.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("CredentialValueDto(type=", this.type, ")");
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<CredentialValueDto> serializer() {
        return $serializer.INSTANCE;
    }
}
