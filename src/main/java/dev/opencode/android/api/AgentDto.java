/*
 * Describes one agent as sent over the wire, and converts it to and from any kotlinx serialization
 * format. The serializer decodes fields in any order and records which ones it saw as bits in a
 * mask. The masked constructor then fills defaults for absent fields: the name defaults to "", the
 * mode to "primary", `hidden` to false, and the description and model to null. Only `id` is
 * required. On encoding, a field is left out when it equals its default, unless the format asks
 * for defaults. Decoding that output gives back an equal object.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.BooleanSerializers;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import unnamed.PluginDescriptor;
import unnamed.RuntimeSupport;
import unnamed.SerializableClass;
import unnamed.SerializationErrors;
import unnamed.SerializerAnnotation;
import unnamed.StringSerializers;

@SerializableClass
public final class AgentDto {
    public static final Companion Companion = new Companion();
    public final String agentId;
    public final String displayName;
    public final String description;
    public final String mode;
    public final boolean hidden;
    public final ModelRefDto model;

    /**
     * Bit n of `i` means element n was present in the input. Bit 1 (`id`) is mandatory: without it
     * the missing-field error is raised against the descriptor. Example: `i` = 17 (1|16) keeps the
     * id and `hidden`; the name becomes "", the mode "primary", and the description and model
     * null.
     */
    public AgentDto(int i, String agentId, String displayName, String description, String mode, boolean hidden, ModelRefDto model) {
        if ((i & 1) == 0) {
            SerializationErrors.throwMissingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.agentId = agentId;
        if ((i & 2) == 0) {
            this.displayName = "";
        } else {
            this.displayName = displayName;
        }
        if ((i & 4) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((i & 8) == 0) {
            this.mode = "primary";
        } else {
            this.mode = mode;
        }
        if ((i & 16) == 0) {
            this.hidden = false;
        } else {
            this.hidden = hidden;
        }
        if ((i & 32) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }
    }

    /**
     * Compares all six fields in declaration order, treating null description and model as equal
     * to null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgentDto)) {
            return false;
        }
        AgentDto agentDto = (AgentDto) obj;
        if (!Objects2.equal(this.agentId, agentDto.agentId)) {
            return false;
        }
        if (!Objects2.equal(this.displayName, agentDto.displayName)) {
            return false;
        }
        if (!Objects2.equal(this.description, agentDto.description)) {
            return false;
        }
        if (!Objects2.equal(this.mode, agentDto.mode)) {
            return false;
        }
        if (this.hidden != agentDto.hidden) {
            return false;
        }
        return Objects2.equal(this.model, agentDto.model);
    }

    public final int hashCode() {
        // Folds the fields in declaration order, each step multiplying by 31. A null description
        // or model adds 0, which keeps this consistent with `equals`.
        int combined = ArcPaths.combine(this.agentId.hashCode() * 31, this.displayName, 31);
        String str = this.description;
        int withFlag = ArcPaths.combineFlag(ArcPaths.combine((combined + (str == null ? 0 : str.hashCode())) * 31, this.mode, 31), 31, this.hidden);
        ModelRefDto modelRef = this.model;
        return withFlag + (modelRef != null ? modelRef.hashCode() : 0);
    }

    public final String toString() {
        String str = this.agentId;
        String str2 = this.displayName;
        String str3 = this.description;
        // Labels use the wire names `id` and `name` rather than the field names.
        return "AgentDto(id=" + str + ", name=" + str2 + ", description=" + str3 + ", mode=" + this.mode + ", hidden=" + this.hidden + ", model=" + this.model + ")";
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element order here fixes the indices used by `childSerializers`, the decode switch
            // and the encode calls. `id` is the only element flagged false, matching the one field
            // the constructor requires.
            PluginDescriptor pluginDescriptor = new PluginDescriptor("dev.opencode.android.api.AgentDto", INSTANCE, 6);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("name", true);
            pluginDescriptor.addElement("description", true);
            pluginDescriptor.addElement("mode", true);
            pluginDescriptor.addElement("hidden", true);
            pluginDescriptor.addElement("model", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializers = StringSerializers.INSTANCE;
            KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializers);
            KSerializer nullableModel = BuiltinSerializersKt.getNullable(ModelRefDto.$serializer.INSTANCE);
            return new KSerializer[]{stringSerializers, stringSerializers, nullableString, stringSerializers, BooleanSerializers.INSTANCE, nullableModel};
        }

        @Override
        public final AgentDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            boolean hidden = false;
            String agentId = null;
            String displayName = null;
            String description = null;
            String mode = null;
            ModelRefDto model = null;
            // Reads until index -1, which marks the end of the structure. Each index sets bit
            // 1<<index. Example: {"id":"a","hidden":true} decodes to mask 1|16 = 17. An index
            // outside 0..5 goes to `throwUnknownField`.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        agentId = input.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        displayName = input.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        // The value already read is passed as the previous value, so a repeated
                        // key is decoded with the earlier result at hand.
                        description = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializers.INSTANCE, description);
                        mask |= 4;
                        break;
                    case 3:
                        mode = input.decodeStringElement(serialDescriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        hidden = input.decodeBooleanElement(serialDescriptor, 4);
                        mask |= 16;
                        break;
                    case 5:
                        model = (ModelRefDto) input.decodeNullableSerializableElement(serialDescriptor, 5, ModelRefDto.$serializer.INSTANCE, model);
                        mask |= 32;
                        break;
                    default:
                        ErrorReporter.throwUnknownField(index);
                        return null;
                }
            }
            input.endStructure(serialDescriptor);
            // The mask, not the local variables, decides which fields are replaced by defaults.
            return new AgentDto(mask, agentId, displayName, description, mode, hidden, model);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AgentDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            String str = value.agentId;
            ModelRefDto modelRefDto = value.model;
            boolean z = value.hidden;
            String str2 = value.mode;
            String str3 = value.description;
            String str4 = value.displayName;
            // `id` has no default, so it is always written.
            output.encodeStringElement(serialDescriptor, 0, str);
            // Each optional field is written when the format asks for defaults or the value
            // differs from the constructor's default. For example, mode "primary" and `hidden`
            // false are normally left out.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.equal(str4, "")) {
                output.encodeStringElement(serialDescriptor, 1, str4);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || str3 != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializers.INSTANCE, str3);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Objects2.equal(str2, "primary")) {
                output.encodeStringElement(serialDescriptor, 3, str2);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || z) {
                output.encodeBooleanElement(serialDescriptor, 4, z);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || modelRefDto != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, ModelRefDto.$serializer.INSTANCE, modelRefDto);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return RuntimeSupport.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AgentDto) value);
        }
    }

    public static final class Companion {
        /**
         * Returns the same singleton as the static `serializer()`.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<AgentDto> serializer() {
        return $serializer.INSTANCE;
    }
}
