/*
 * Holds two nullable strings, `current` and a value that is read and written under the serialized
 * name "default" but stored in defaultBranch, together with a kotlinx.serialization serializer.
 * The decode loop reads elements in any order into locals and sets one mask bit per element seen.
 * It then hands the mask and values to the constructor, which leaves unseen fields null. Encoding
 * mirrors this: each field is written only when non-null or when the encoder requests defaults, so
 * an object decoded from empty input re-encodes as an empty structure.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Coroutines;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import unnamed.StringSerializers;

@Serializable
public final class WorkspaceVcsBranchDto {
    public static final Companion Companion = new Companion();
    public final String current;
    public final String defaultBranch;

    // Bits of the mask mark which fields were present; absent ones take their defaults.
    public WorkspaceVcsBranchDto(int i, String str, String str2) {
        // Bit 1 is "current" and bit 2 is "default". Mask 1, for example, yields a defaultBranch
        // of null whatever str2 holds.
        if ((i & 1) == 0) {
            this.current = null;
        } else {
            this.current = str;
        }
        if ((i & 2) == 0) {
            this.defaultBranch = null;
        } else {
            this.defaultBranch = str2;
        }
    }

    @Override
    public final boolean equals(Object c) {
        if (this == c) {
            return true;
        }
        if (!(c instanceof WorkspaceVcsBranchDto)) {
            return false;
        }
        WorkspaceVcsBranchDto workspaceVcsBranchDto = (WorkspaceVcsBranchDto) c;
        // Both fields may be null, so both are compared through Objects2.equal rather than by
        // calling equals on the field.
        return Objects2.equal(this.current, workspaceVcsBranchDto.current) && Objects2.equal(this.defaultBranch, workspaceVcsBranchDto.defaultBranch);
    }

    @Override
    public final int hashCode() {
        // Each null field contributes 0, so with both null the hash is 0.
        return (this.current == null ? 0 : this.current.hashCode()) * 31 + (this.defaultBranch != null ? this.defaultBranch.hashCode() : 0);
    }

    @Override
    public final java.lang.String toString() {
        // Prints the serialized name "default" for the defaultBranch field, so the text matches
        // the element name.
        return "WorkspaceVcsBranchDto(current=" + this.current + ", default=" + this.defaultBranch + ')';
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceVcsBranchDto", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("current", true);
            // Formats match input keys against this name, so input must use "default". The value
            // still reaches defaultBranch through element index 1.
            pluginGeneratedSerialDescriptor.addElement("default", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializers = StringSerializers.INSTANCE;
            // Both elements use a nullable string serializer, so explicit nulls in input are
            // accepted.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializers), BuiltinSerializersKt.getNullable(stringSerializers)};
        }

        @Override
        public final WorkspaceVcsBranchDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String current = null;
            int i = 0;
            String str = null;
            // The loop ends when decodeElementIndex returns -1. A repeated key overwrites the
            // earlier value held in current or str.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    current = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializers.INSTANCE, current);
                    i |= 1;
                } else {
                    // Indexes past 1 go to ErrorReporter.unknownIndex and no object is returned.
                    if (index != 1) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    // str carries the "default" element and becomes defaultBranch through the
                    // constructor's third argument.
                    str = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializers.INSTANCE, str);
                    i |= 2;
                }
            }
            // endStructure closes what beginStructure opened and runs before the object is built.
            compositeDecoder.endStructure(serialDescriptor);
            return new WorkspaceVcsBranchDto(i, current, str);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Coroutines.EMPTY_SERIALIZERS;
        }

        public final void serialize(Encoder encoder, WorkspaceVcsBranchDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // A null current is left out unless the encoder asks for defaults; a non-null one,
            // even an empty string, is always written.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.current != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializers.INSTANCE, value.current);
            }
            // The same rule applies to defaultBranch, which is written under the name "default".
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.defaultBranch != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializers.INSTANCE, value.defaultBranch);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge: it casts the value and delegates to the typed serialize.
            serialize(encoder, (WorkspaceVcsBranchDto) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<WorkspaceVcsBranchDto> serializer() {
        return $serializer.INSTANCE;
    }
}
