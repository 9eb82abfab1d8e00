/*
 * Holds the source of a session file as two optional strings, type and uri, with a generated
 * kotlinx.serialization serializer. Decoding reads whichever of the two keys appear, records them
 * in a two-bit mask, and the mask constructor keeps only the flagged values, leaving the others
 * null. Encoding writes a field only when it is non-null, or when the format requests default
 * values. SessionFileDto uses this serializer for its nested "source" element.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.t33;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class SessionFileSourceDto {
    public static final Companion Companion = new Companion();
    public final String type;
    public final String uri;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionFileSourceDto)) {
            return false;
        }
        SessionFileSourceDto sessionFileSourceDto = (SessionFileSourceDto) obj;
        // Compares type first, then uri. Two instances with both fields null are equal, which
        // matches hashCode returning 0 for them.
        if (!Objects2.areEqual(this.type, sessionFileSourceDto.type)) {
            return false;
        }
        return Objects2.areEqual(this.uri, sessionFileSourceDto.uri);
    }

    public int hashCode() {
        String type = this.type;
        int uriHash = 0;
        // The hash is type's hash times 31 plus uri's hash, with null counting as 0. For example,
        // type null and uri "x" give 0*31 + 120 = 120.
        int typeHash = (type == null ? 0 : type.hashCode()) * 31;
        String uri = this.uri;
        if (uri != null) {
            uriHash = uri.hashCode();
        }
        return typeHash + uriHash;
    }

    public String toString() {
        String type = this.type;
        // Builds the text with the fields in serial order type, uri, between fixed labels, e.g.
        // "SessionFileSourceDto(type=..., uri=...)".
        return ArcPaths.concat("SessionFileSourceDto(type=", type, ", uri=", this.uri, ")");
    }

    // Bit i of mask is set when the i-th serial field was present; absent fields stay null.
    public SessionFileSourceDto(int mask, String type, String uri) {
        if ((mask & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 2) == 0) {
            this.uri = null;
        } else {
            this.uri = uri;
        }
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public KSerializer[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index 0 is type and index 1 is uri; both are nullable so that an explicit null value
            // is accepted during decoding.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Two elements in the order type, uri, both flagged optional, so missing keys leave
            // mask bits clear instead of raising a missing-field error.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionFileSourceDto", instance, 2);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("uri", true);
            descriptor = generatedDescriptor;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, SessionFileSourceDto sessionFileSourceDto) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // With encodeDefaults off, a null field is left out entirely; for type "file" and uri
            // null the output is {"type":"file"}.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || sessionFileSourceDto.type != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, sessionFileSourceDto.type);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || sessionFileSourceDto.uri != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, sessionFileSourceDto.uri);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionFileSourceDto) obj);
        }

        public SessionFileSourceDto deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String type = null;
            String uri = null;
            while (reading) {
                int n = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (n != -1) {
                    if (n == 0) {
                        // The previous type is passed back to the decoder, so a repeated key gives
                        // it the first value; bit 0 marks type as present even when its value is
                        // null.
                        type = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, type);
                        mask |= 1;
                    } else if (n == 1) {
                        uri = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, uri);
                        mask |= 2;
                    } else {
                        // An index other than 0, 1 or -1 is passed to
                        // ErrorReporter.throwUnknownIndex, and the following return ends decoding
                        // without an instance.
                        ErrorReporter.throwUnknownIndex(n);
                        return null;
                    }
                } else {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new SessionFileSourceDto(mask, type, uri);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionFileSourceDto> serializer() {
        return $serializer.INSTANCE;
    }
}
