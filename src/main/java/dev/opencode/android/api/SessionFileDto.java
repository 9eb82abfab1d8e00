/*
 * Holds a file attached to a session, with five nullable fields (data, mime, source, name,
 * description), plus its generated kotlinx.serialization serializer. Every field is declared
 * optional in the descriptor. Decoding collects whichever keys are present, sets one mask bit per
 * field, and the mask constructor keeps only the flagged values, leaving the rest null. Encoding
 * skips null fields unless the format asks for defaults, so absent keys and null fields map onto
 * each other. The nested source object is handled by SessionFileSourceDto's serializer.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import unnamed.HashUtils;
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
public final class SessionFileDto {
    public static final Companion Companion = new Companion();
    public final String data;
    public final String description;
    public final String mime;
    public final String name;
    public final SessionFileSourceDto source;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionFileDto)) {
            return false;
        }
        SessionFileDto sessionFileDto = (SessionFileDto) obj;
        if (!Objects2.areEqual(this.data, sessionFileDto.data)) {
            return false;
        }
        if (!Objects2.areEqual(this.mime, sessionFileDto.mime)) {
            return false;
        }
        if (!Objects2.areEqual(this.source, sessionFileDto.source)) {
            return false;
        }
        if (!Objects2.areEqual(this.name, sessionFileDto.name)) {
            return false;
        }
        return Objects2.areEqual(this.description, sessionFileDto.description);
    }

    public int hashCode() {
        String data = this.data;
        // Builds a base-31 polynomial over the fields in serial order data, mime, source, name,
        // description, with null counting as 0. An instance with every field null hashes to 0, and
        // one with only description "x" set hashes to 120.
        int dataHash = (data == null ? 0 : data.hashCode()) * 31;
        String mime = this.mime;
        int mimeHash = (dataHash + (mime == null ? 0 : mime.hashCode())) * 31;
        SessionFileSourceDto source = this.source;
        int sourceHash = (mimeHash + (source == null ? 0 : source.hashCode())) * 31;
        String name = this.name;
        int nameHash = (sourceHash + (name == null ? 0 : name.hashCode())) * 31;
        String description = this.description;
        int descriptionHash = 0;
        if (description != null) {
            descriptionHash = description.hashCode();
        }
        return nameHash + descriptionHash;
    }

    public String toString() {
        String data = this.data;
        String mime = this.mime;
        SessionFileSourceDto source = this.source;
        String name = this.name;
        String description = this.description;
        // Fields appear in serial order (data, mime, source, name, description), not in
        // declaration order. A null field is printed through the StringBuilder, which appends the
        // text "null".
        StringBuilder builder = HashUtils.concatToBuilder("SessionFileDto(data=", data, ", mime=", mime, ", source=");
        builder.append(source);
        builder.append(", name=");
        builder.append(name);
        builder.append(", description=");
        return HashUtils.appendAndFinish(builder, description, ")");
    }

    // Bit i of mask is set when the i-th serial field was present; absent fields stay null.
    public SessionFileDto(int mask, String data, String mime, SessionFileSourceDto source, String name, String description) {
        if ((mask & 1) == 0) {
            this.data = null;
        } else {
            // When bit 0 is set, the decoded value is kept even if it is null, because an explicit
            // JSON null and an absent key both end up as a null field.
            this.data = data;
        }
        if ((mask & 2) == 0) {
            this.mime = null;
        } else {
            this.mime = mime;
        }
        if ((mask & 4) == 0) {
            this.source = null;
        } else {
            this.source = source;
        }
        if ((mask & 8) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 16) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public KSerializer[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries line up with element indices 0–4; each is wrapped by getNullable so that an
            // explicit null value decodes without error.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(SessionFileSourceDto.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Element order here fixes the indices used by serialize and deserialize: 0 data, 1
            // mime, 2 source, 3 name, 4 description. Changing the order means changing the index
            // checks, the mask bits and childSerializers together.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionFileDto", instance, 5);
            // The true flag marks each element optional, so a missing key never triggers a
            // missing-field error for this type.
            generatedDescriptor.addElement("data", true);
            generatedDescriptor.addElement("mime", true);
            generatedDescriptor.addElement("source", true);
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("description", true);
            descriptor = generatedDescriptor;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, SessionFileDto sessionFileDto) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // A field is written when it is non-null or when shouldEncodeElementDefault returns
            // true for its index. With encodeDefaults off, a file with only mime "text/plain" is
            // written as {"mime":"text/plain"}.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || sessionFileDto.data != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, sessionFileDto.data);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || sessionFileDto.mime != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, sessionFileDto.mime);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || sessionFileDto.source != null) {
                // The nested source object is delegated to SessionFileSourceDto's own serializer,
                // which applies the same omit-when-null rule to its two fields.
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, SessionFileSourceDto.$serializer.INSTANCE, sessionFileDto.source);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || sessionFileDto.name != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, sessionFileDto.name);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || sessionFileDto.description != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, sessionFileDto.description);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionFileDto) obj);
        }

        public SessionFileDto deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String data = null;
            String mime = null;
            SessionFileSourceDto source = null;
            String name = null;
            String description = null;
            while (reading) {
                // decodeElementIndex may return indices in any order, and can return one more than
                // once; each branch ORs its own bit, so the mask is independent of key order.
                int n = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (n != -1) {
                    if (n == 0) {
                        data = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, data);
                        mask |= 1;
                    } else if (n == 1) {
                        mime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, mime);
                        mask |= 2;
                    } else if (n == 2) {
                        // The current source is passed as the previous value, so a second "source"
                        // key gives the decoder the first decoded object.
                        source = (SessionFileSourceDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, SessionFileSourceDto.$serializer.INSTANCE, source);
                        mask |= 4;
                    } else if (n == 3) {
                        name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, name);
                        mask |= 8;
                    } else if (n == 4) {
                        description = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, description);
                        mask |= 16;
                    } else {
                        // An index outside 0–4 is passed to ErrorReporter.throwUnknownIndex, and
                        // the return that follows ends decoding without building an instance.
                        ErrorReporter.throwUnknownIndex(n);
                        return null;
                    }
                } else {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: {"mime":"text/plain","name":"a.txt"} yields indices 1 and 3, so mask is 2|8
            // = 10; the constructor keeps mime and name and sets data, source and description to
            // null.
            return new SessionFileDto(mask, data, mime, source, name, description);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionFileDto> serializer() {
        return $serializer.INSTANCE;
    }
}
