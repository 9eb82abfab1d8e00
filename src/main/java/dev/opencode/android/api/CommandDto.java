/*
 * Holds one named command with an optional description and converts it to and from a serialized
 * structure through kotlinx.serialization. The nested $serializer owns a two-element descriptor:
 * "name" is required at index 0 and "description" is optional at index 1. Decoding records which
 * indices arrived in a bitmask and hands it to the bitmask constructor, which enforces the
 * required name and fills the missing description. Encoding always writes the name, and writes the
 * description only when it is present or when the format asks for defaults.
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
import unnamed.MissingFieldHelper;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class CommandDto {
    public static final Companion Companion = new Companion();
    public final String description;
    public final String name;

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element order set here fixes the indices used by deserialize, serialize and the
            // seen bits: name is 0 (bit 1) and description is 1 (bit 2). The false and true flags
            // mark name as required and description as optional.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.CommandDto", INSTANCE, 2);
            generated.addElement("name", false);
            generated.addElement("description", true);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer string = StringSerializer.INSTANCE;
            // The order matches the descriptor indices. The description serializer is wrapped as
            // nullable, so an explicit null in input decodes instead of failing.
            return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public final CommandDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            String name = null;
            Object description = null;
            int seen = 0;
            while(reading) {
                // decodeElementIndex returns -1 when the structure has no more elements, which
                // ends the loop. Elements may arrive in any order, so each case only stores its
                // value and sets its own bit.
                int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        name = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        // The value already read for description is passed as the previous value,
                        // so a repeated key is decoded against what was read before.
                        description = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, description);
                        seen |= 2;
                        break;
                    }
                    default: {
                        FieldErrors.unknownField(index);
                        return null;
                    }
                }
            }

            composite.endStructure(descriptor);
            // The constructor, not this loop, decides what a missing element means. For example,
            // input with only a description gives seen 2, which then fails the name check there.
            return new CommandDto(seen, name, ((String)description));
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            this.serialize(encoder, ((CommandDto)object));
        }

        public final void serialize(Encoder encoder, CommandDto commandDto) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, commandDto.name);
            // A null description is left out unless shouldEncodeElementDefault asks for defaults.
            // A value that is written goes through the nullable path, so it may itself be null.
            if(composite.shouldEncodeElementDefault(descriptor, 1) || commandDto.description != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, commandDto.description);
            }

            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    // Bits of seen mark which elements were present in the decoded input.
    public CommandDto(int seen, String name, String description) {
        // Bit 1 is name. Without it, MissingFieldHelper reports the missing field against the
        // descriptor, so a decoded CommandDto never stands without a name.
        if((seen & 1) == 0) {
            MissingFieldHelper.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.name = name;
        // A description absent from input becomes null, the same as an explicit null, so the two
        // cannot be told apart after decoding.
        if((seen & 2) == 0) {
            this.description = null;
            return;
        }

        this.description = description;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommandDto)) {
            return false;
        }
        CommandDto commandDto = (CommandDto)object;
        if(!Objects2.areEqual(this.name, commandDto.name)) {
            return false;
        }
        if(!Objects2.areEqual(this.description, commandDto.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the name hash times 31 plus the description hash, using 0 for a null
        // description. For name "a" and no description that gives 97 × 31 = 3007. name.hashCode()
        // throws if name is null.
        int hash = this.name.hashCode() * 0x1F;
        int descriptionHash = this.description == null ? 0 : this.description.hashCode();
        return hash + descriptionHash;
    }

    @Override
    public final String toString() {
        return "CommandDto(name=" + this.name + ", description=" + this.description + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<CommandDto> serializer() {
        return $serializer.INSTANCE;
    }
}
