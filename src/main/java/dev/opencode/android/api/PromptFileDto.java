/*
 * Describes a file attached to a prompt as a required uri and an optional name, with a singleton
 * serializer that maps them to elements 0 and 1. Decoding records which elements appeared in a
 * two-bit mask and hands it to the mask constructor, which insists on uri and leaves name null
 * when absent. Encoding always writes uri, and writes name only when it is non-null or the format
 * asks for defaults. The two-argument constructor builds instances directly, without any presence
 * check.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.DescriptorBuilder;
import unnamed.ErrorReporter;
import unnamed.FieldChecks;
import unnamed.Hidden;
import unnamed.ModelSerializer;
import unnamed.Objects2;
import unnamed.SerialModel;
import unnamed.SerializerArrays;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.TextSerializer;

@SerialModel
public final class PromptFileDto {
    public static final Companion Companion = new Companion();
    public final String name;
    public final String uri;

    @Hidden
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Two elements: uri at index 0 is added as required, name at index 1 as optional,
            // matching the constructor's check on bit 0 only.
            DescriptorBuilder builder = new DescriptorBuilder("dev.opencode.android.api.PromptFileDto", $serializer, 2);
            builder.addElement("uri", false);
            builder.addElement("name", true);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The name serializer is wrapped as nullable because the field may hold null.
            return new KSerializer[]{TextSerializer.INSTANCE, BuiltinSerializersKt.getNullable(TextSerializer.INSTANCE)};
        }

        @Override
        public final PromptFileDto deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Bit 0 records uri and bit 1 records name.
            int i = 0;
            String uri = null;
            boolean reading = true;
            String name = null;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    uri = input.decodeStringElement(desc, 0);
                    i |= 1;
                } else {
                    // Any index other than -1, 0 or 1 goes to ErrorReporter.unknownIndex, and null
                    // is returned without building an object.
                    if (index != 1) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    name = (String) input.decodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, name);
                    i |= 2;
                }
            }
            input.endStructure(desc);
            // Example: input holding only uri "u" gives i = 1, so name stays null.
            return new PromptFileDto(i, uri, name);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PromptFileDto) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        public final void serialize(Encoder encoder, PromptFileDto value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.uri);
            // A null name is skipped unless defaults are requested, and decoding restores it as
            // null.
            if (output.shouldEncodeElementDefault(desc, 1) || value.name != null) {
                output.encodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, value.name);
            }
            output.endStructure(desc);
        }
    }

    // Bit n of i is set when element n was present in the input.
    public PromptFileDto(int i, String uri, String name) {
        // With bit 0 clear, FieldChecks.missingFields receives the mask and the descriptor, and
        // the throw that follows stops construction.
        if (1 != (i & 1)) {
            FieldChecks.missingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.uri = uri;
        if ((i & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromptFileDto)) {
            return false;
        }
        PromptFileDto promptFileDto = (PromptFileDto) other;
        if (Objects2.equal(this.uri, promptFileDto.uri) && Objects2.equal(this.name, promptFileDto.name)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // uri is hashed directly, so this relies on it being non-null; a null name adds 0.
        int uriHash = this.uri.hashCode() * 31;
        String name = this.name;
        return uriHash + (name == null ? 0 : name.hashCode());
    }

    @Override
    public final String toString() {
        return ArcPaths.concat("PromptFileDto(uri=", this.uri, ", name=", this.name, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Assigns both values as given, including a null name, and skips the mask check.
     */
    public PromptFileDto(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public static KSerializer<PromptFileDto> serializer() {
        return $serializer.INSTANCE;
    }
}
