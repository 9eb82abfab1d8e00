/*
 * Describes a skill by id, name, optional description, auto-invoke flag, path and content text,
 * and serializes it with kotlinx.serialization. Decoding collects elements in any order into a
 * six-bit mask. The mask constructor requires id and fills other absent elements with defaults: an
 * empty string for name, path and content, or null for description and autoinvoke. Encoding always
 * writes id and leaves out other elements still at those defaults unless the encoder asks for
 * defaults. So a decode-then-encode round trip drops empty strings that the input contained.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import unnamed.MissingFieldReporter;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.StringHelpers;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SkillDto {
    public static final Companion Companion = new Companion();

    /**
     * Required; it is the only element whose absence stops decoding.
     */
    public final String id;

    /**
     * name, path and content are non-null and default to the empty string, so an empty value
     * cannot be told apart from a missing one.
     */
    public final String name;

    /**
     * description and autoinvoke are nullable and default to null.
     */
    public final String description;

    public final Boolean autoinvoke;

    public final String path;

    public final String content;

    /* Used by the serializer: id is required, other missing fields take their defaults. */
    public SkillDto(int seen, String id, String name, String description, Boolean autoinvoke, String path, String content) {
        if (1 != (seen & 1)) {
            // throwMissingField always throws
            MissingFieldReporter.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // Bits follow element indexes: 1 id, 2 name, 4 description, 8 autoinvoke, 16 path, 32
        // content. Example: input with only id and content gives seen = 33. name and path then
        // become "", and description and autoinvoke null.
        if ((seen & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((seen & 8) == 0) {
            this.autoinvoke = null;
        } else {
            this.autoinvoke = autoinvoke;
        }
        if ((seen & 16) == 0) {
            this.path = "";
        } else {
            this.path = path;
        }
        if ((seen & 32) == 0) {
            this.content = "";
        } else {
            this.content = content;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkillDto)) {
            return false;
        }
        SkillDto skillDto = (SkillDto) other;
        // Every field compares through Objects2.areEqual, so two null descriptions match.
        return Objects2.areEqual(this.id, skillDto.id) && Objects2.areEqual(this.name, skillDto.name) && Objects2.areEqual(this.description, skillDto.description) && Objects2.areEqual(this.autoinvoke, skillDto.autoinvoke) && Objects2.areEqual(this.path, skillDto.path) && Objects2.areEqual(this.content, skillDto.content);
    }

    @Override
    public final int hashCode() {
        // id, name, path and content are non-null and enter the hash either directly or through
        // HashUtils.mixString. The nullable description and autoinvoke add 0 when null, and each
        // step multiplies by 31.
        int hashCode = HashUtils.mixString(this.id.hashCode() * 31, this.name, 31);
        String description = this.description;
        int hashCode2 = (hashCode + (description == null ? 0 : description.hashCode())) * 31;
        Boolean autoinvoke = this.autoinvoke;
        int hashCode3 = HashUtils.mixString((hashCode2 + (autoinvoke != null ? autoinvoke.hashCode() : 0)) * 31, this.path, 31);
        return this.content.hashCode() + hashCode3;
    }

    @Override
    public final String toString() {
        // StringHelpers.builderOf starts the builder with the first five pieces; the rest are
        // appended in field order.
        StringBuilder sb = StringHelpers.builderOf("SkillDto(id=", this.id, ", name=", this.name, ", description=");
        sb.append(this.description);
        sb.append(", autoinvoke=");
        sb.append(this.autoinvoke);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(")");
        return sb.toString();
    }

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SkillDto", INSTANCE, 6);
            // id is added with false, marking it required; the other five are optional. This order
            // sets the indexes 0 to 5 used by the mask, deserialize and serialize.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("description", true);
            pluginGeneratedSerialDescriptor.addElement("autoinvoke", true);
            pluginGeneratedSerialDescriptor.addElement("path", true);
            pluginGeneratedSerialDescriptor.addElement("content", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Only description and autoinvoke are nullable. The string elements at 0, 1, 4 and 5
            // use the plain string serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), stringSerializer, stringSerializer};
        }

        @Override
        public final SkillDto deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            String id = null;
            String name = null;
            String description = null;
            Boolean autoinvoke = null;
            String path = null;
            String content = null;
            while (reading) {
                // Reads until -1. Each case stores its element and sets its bit, and a repeated
                // key overwrites the earlier value.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // Non-nullable string elements use decodeStringElement. The nullable ones
                        // go through decodeNullableSerializableElement, with the current value as
                        // the previous value.
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        description = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, description);
                        seen |= 4;
                        break;
                    case 3:
                        autoinvoke = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, autoinvoke);
                        seen |= 8;
                        break;
                    case 4:
                        path = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        content = compositeDecoder.decodeStringElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    default:
                        // An index beyond 5 goes to ErrorReporter.throwUnknownField, and no object
                        // is built.
                        ErrorReporter.throwUnknownField(index);
                        return null;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // A missing id is caught in the mask constructor, after the whole structure has been
            // read.
            return new SkillDto(seen, id, name, description, autoinvoke, path, content);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SkillDto value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // id has no default and is always written.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id);
            // String elements are skipped when equal to "", and nullable ones when null, unless
            // shouldEncodeElementDefault returns true for that index. Example: a skill with only
            // id and path "p" set writes id and path, but not name.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.areEqual(value.name, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 1, value.name);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.description != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.description);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.autoinvoke != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, value.autoinvoke);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || !Objects2.areEqual(value.path, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 4, value.path);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || !Objects2.areEqual(value.content, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 5, value.content);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point; it casts to SkillDto and delegates.
            serialize(encoder, (SkillDto) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SkillDto> serializer() {
        return $serializer.INSTANCE;
    }
}
