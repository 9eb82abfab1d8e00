/*
 * Identifies a model by id and providerID, with an optional variant, for use with
 * kotlinx.serialization. The nested $serializer decodes the three elements in input order into a
 * bitmask and passes it to the masked constructor. That constructor rejects input lacking id or
 * providerID and defaults variant to null. serialize always writes id and providerID, and writes
 * variant only when it is set or when defaults are encoded. A second constructor builds instances
 * directly from code, with no mask.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashHelpers;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.ToStringHelpers;
import unnamed.di0;
import unnamed.j71;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ModelRefDto {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String providerID;
    public final String variant;

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The indices are 0 id, 1 providerID and 2 variant. The first two are required, which
            // gives the required mask 3 (bits 1 and 2).
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.ModelRefDto", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("providerID", false);
            pluginGeneratedSerialDescriptor.addElement("variant", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order matches the descriptor, and only variant is wrapped as nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ModelRefDto deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean decoding = true;
            String id = null;
            String providerID = null;
            String variant = null;
            // Bit i is set when element i is decoded. For example, variant sets 4.
            int seen = 0;
            while (decoding) {
                int index = input.decodeElementIndex(desc);
                // -1 ends the loop. Any index other than 0, 1 or 2 is passed to j71.e, and the
                // method returns null without ending the structure.
                if (index != -1) {
                    if (index == 0) {
                        id = input.decodeStringElement(desc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        providerID = input.decodeStringElement(desc, 1);
                        seen |= 2;
                    } else if (index != 2) {
                        j71.e(index);
                        return null;
                    } else {
                        // An explicit JSON null yields null and still sets bit 4, which leaves the
                        // same field value as an absent variant.
                        variant = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, variant);
                        seen |= 4;
                    }
                } else {
                    decoding = false;
                }
            }
            input.endStructure(desc);
            // The masked constructor checks the required bits and fills the default for variant.
            return new ModelRefDto(seen, id, providerID, variant);
        }

        public final void serialize(Encoder encoder, ModelRefDto value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            String variant = value.variant;
            // id and providerID have no default, so they are always written.
            output.encodeStringElement(desc, 0, value.id);
            output.encodeStringElement(desc, 1, value.providerID);
            // The variant is written only when defaults are encoded or it is set.
            if (output.shouldEncodeElementDefault(desc, 2) || variant != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, variant);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This is a bridge for untyped callers. The cast fails with ClassCastException if the
            // value is not a ModelRefDto.
            serialize(encoder, (ModelRefDto) value);
        }
    }

    /**
     * Masked constructor used by deserialize. When bit 4 of seen is clear, the variant argument is
     * ignored.
     */
    public ModelRefDto(int seen, String id, String providerID, String variant) {
        // Bits of seen mark the fields present in the input; id and providerID are required.
        if (3 != (seen & 3)) {
            // Example: {"id":"m"} gives seen = 1. Since 1 & 3 is 1, not 3, the exception receives
            // seen 1 and mask 3, and from the descriptor it names providerID as missing.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // The call above throws first; throw null only marks this branch as ending.
            throw null;
        }
        this.id = id;
        this.providerID = providerID;
        if ((seen & 4) == 0) {
            this.variant = null;
        } else {
            this.variant = variant;
        }
    }

    /**
     * Direct constructor that stores its arguments as given, with no required check and no
     * defaulting. id must be non-null for hashCode, which calls id.hashCode() directly.
     */
    public ModelRefDto(String id, String providerID, String variant) {
        this.id = id;
        this.providerID = providerID;
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModelRefDto)) {
            return false;
        }
        ModelRefDto other = (ModelRefDto) o;
        // All three fields are compared, and Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(providerID, other.providerID)) {
            return false;
        }
        if (!Intrinsics.areEqual(variant, other.variant)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id is multiplied by 31 and mixed with providerID. variant is added last and contributes
        // 0 when null.
        int result = HashHelpers.mixIn(id.hashCode() * 31, providerID, 31);
        String variant = this.variant;
        return result + (variant == null ? 0 : variant.hashCode());
    }

    @Override
    public final String toString() {
        // Produces text of the form ModelRefDto(id=m, providerID=p, variant=null).
        return ToStringHelpers.end(ToStringHelpers.begin("ModelRefDto(id=", id, ", providerID=", providerID, ", variant="), variant, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Returns the same instance as Companion.serializer(), typed for callers that need
     * KSerializer<ModelRefDto>.
     */
    public static KSerializer<ModelRefDto> serializer() {
        return $serializer.INSTANCE;
    }
}
