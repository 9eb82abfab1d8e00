/*
 * Describes one file-system entry as a path and a type string, and converts it to and from
 * kotlinx.serialization through the nested $serializer singleton. path is required, and type is
 * optional with the default "file". Decoding sets bit 1 for path and bit 2 for type. The
 * constructor rejects a mask without bit 1 and fills "file" when bit 2 is clear. Encoding always
 * writes path, and it leaves type out when it equals "file", unless the encoder asks for defaults.
 * So a decoded entry whose type was "file" re-encodes without the type key.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import unnamed.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class FsEntryDto {
    public static final Companion Companion = new Companion();
    public final String path;
    /**
     * Defaults to "file" when the input has no "type" key.
     */
    public final String type;

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both elements use the string serializer, in descriptor order path, type.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final FsEntryDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            String path = null;
            String type = null;
            int seen = 0;
            boolean running = true;
            // Index 0 reads path and index 1 reads type, and -1 ends the loop. Any other index
            // goes to ErrorReporter.unknownIndex, after which the method returns null.
            while (running) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    path = composite.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    type = composite.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            composite.endStructure(serialDescriptor);
            return new FsEntryDto(seen, path, type);
        }

        public final void serialize(Encoder encoder, FsEntryDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            String path = value.path;
            String type = value.type;
            composite.encodeStringElement(serialDescriptor, 0, path);
            // type is written only when it differs from "file", or when shouldEncodeElementDefault
            // forces defaults. Decoding restores "file" for the missing key.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.equal(type, "file")) {
                composite.encodeStringElement(serialDescriptor, 1, type);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Two elements: "path" is added as required (false), and "type" as optional (true).
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.FsEntryDto", instance, 2);
            pluginGeneratedSerialDescriptor.addElement("path", false);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FsEntryDto) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public FsEntryDto(int seen, String path, String type) {
        // path must be present. Example: {"type":"dir"} alone gives seen = 2, and 2 & 1 = 0, so
        // throwMissingField runs and throw null prevents completion. {"path":"a"} gives seen = 1,
        // so type becomes "file".
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.path = path;
        if ((seen & 2) == 0) {
            this.type = "file";
        } else {
            this.type = type;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FsEntryDto)) {
            return false;
        }
        FsEntryDto fsEntryDto = (FsEntryDto) other;
        return Objects2.equal(this.path, fsEntryDto.path) && Objects2.equal(this.type, fsEntryDto.type);
    }

    @Override
    public final int hashCode() {
        // Computed as path.hashCode() * 31 + type.hashCode(), which dereferences both fields, so
        // both must be non-null.
        return this.type.hashCode() + (this.path.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text is put together by ArcPaths.join from the label, path, separator, type and
        // closing parenthesis, in that order.
        return ArcPaths.join("FsEntryDto(path=", this.path, ", type=", this.type, ")");
    }

    public static KSerializer<FsEntryDto> serializer() {
        return $serializer.INSTANCE;
    }
}
