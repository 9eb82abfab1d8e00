/*
 * Wraps an optional CompactInboxDto under a single "data" element and converts it through
 * kotlinx.serialization. Decoding records in a bitmask whether "data" appeared, and the bitmask
 * constructor stores null when it did not. A missing element and an explicit null therefore both
 * end as a null data field. Encoding writes "data" only when it is non-null or the format asks for
 * defaults, and hands the inner object to CompactInboxDto's own serializer.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FieldErrors;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class CompactResponse {
    public static final Companion Companion = new Companion();
    /**
     * This field may be null; equals, hashCode and toString each handle that case without
     * throwing.
     */
    public final CompactInboxDto data;

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.CompactResponse", INSTANCE, 1);
            generated.addElement("data", true);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // The inner serializer is wrapped as nullable, so a "data" element holding null
            // decodes to null instead of failing.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(CompactInboxDto.$serializer.INSTANCE)};
        }

        @Override
        public final CompactResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            Object data = null;
            int seen = 0;
            while(reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // Decoding is handed to CompactInboxDto's serializer, so that type's
                        // defaults for its own missing elements apply when "data" is present. The
                        // earlier value is passed as the previous value.
                        data = composite.decodeNullableSerializableElement(descriptor, 0, CompactInboxDto.$serializer.INSTANCE, data);
                        seen |= 1;
                        break;
                    }
                    default: {
                        FieldErrors.unknownField(index);
                        return null;
                    }
                }
            }

            composite.endStructure(descriptor);
            // seen is either 0 or 1 here. A value of 0 makes the constructor ignore the data
            // argument and store null.
            return new CompactResponse(seen, ((CompactInboxDto)data));
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            this.serialize(encoder, ((CompactResponse)object));
        }

        public final void serialize(Encoder encoder, CompactResponse compactResponse) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // A null data is omitted unless defaults are requested. When the element is written,
            // it goes through the nullable path, and a non-null value is encoded as a nested
            // CompactInboxDto structure.
            if(composite.shouldEncodeElementDefault(descriptor, 0) || compactResponse.data != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, CompactInboxDto.$serializer.INSTANCE, compactResponse.data);
            }

            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    // Bits of seen mark which elements were present in the decoded input.
    public CompactResponse(int seen, CompactInboxDto data) {
        // Bit 1 clear means "data" never appeared, so the field stays null, just as it would for
        // an explicit null.
        if((seen & 1) == 0) {
            this.data = null;
            return;
        }

        this.data = data;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CompactResponse)) {
            return false;
        }
        if(!Objects2.areEqual(this.data, ((CompactResponse)object).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null data hashes to 0; otherwise the inner object's hash is used. Two responses whose
        // inner objects are equal therefore hash alike, which keeps this consistent with equals.
        return this.data == null ? 0 : this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "CompactResponse(data=" + this.data + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<CompactResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
