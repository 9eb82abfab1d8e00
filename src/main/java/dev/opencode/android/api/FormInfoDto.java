/*
 * Describes one form record with six serial elements: id, sessionID, title, metadata, fields and
 * state. The record converts to and from kotlinx.serialization through its nested $serializer
 * singleton. Decoding sets one bit per element seen in a mask and passes the mask to the
 * constructor. The constructor requires id and fills defaults for every other element that is
 * absent. Encoding always writes id, and it skips the other elements when they equal those same
 * defaults, unless the encoder asks for defaults. The list serializer for fields is shared through
 * the lazily filled $childSerializers array.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class FormInfoDto {
    public static final Companion Companion = new Companion();

    /**
     * Per-element serializer slots, indexed like the descriptor. Only slot 4 (fields) is filled.
     * It holds a List-of-JsonObject serializer in a Lazy created in PUBLICATION mode and read
     * through getValue. The other slots are null because their serializers are named directly at
     * each use.
     */
    public static final Lazy[] $childSerializers = {null, null, null, null, MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE)), null};
    /**
     * The declaration order of these fields differs from the serial order id, sessionID, title,
     * metadata, fields, state. All element indices in the serializer follow the serial order.
     */
    public final List<JsonObject> fields;
    public final String id;
    public final JsonObject metadata;
    public final String sessionID;
    public final JsonObject state;
    public final String title;

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = FormInfoDto.$childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The entries must line up with descriptor indices 0 to 5: three strings, nullable
            // metadata, the lazy fields list serializer, then nullable state.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), (KSerializer) lazySerializers[4].getValue(), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE)};
        }

        @Override
        public final FormInfoDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = FormInfoDto.$childSerializers;
            String id = null;
            String sessionID = null;
            String title = null;
            JsonObject metadata = null;
            List list = null;
            JsonObject state = null;
            // seen gets bit 1 << index for each element read. Example: input with only id and
            // title gives 1 | 4 = 5.
            int seen = 0;
            boolean running = true;
            while (running) {
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        id = composite.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        sessionID = composite.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        title = composite.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // metadata and state accept an explicit JSON null. Their bits are still
                        // set, so the constructor keeps the decoded null, which equals their
                        // default anyway.
                        metadata = (JsonObject) composite.decodeNullableSerializableElement(serialDescriptor, 3, JsonObjectSerializer.INSTANCE, metadata);
                        seen |= 8;
                        break;
                    case 4:
                        list = (List) composite.decodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializers[4].getValue(), list);
                        seen |= 16;
                        break;
                    case 5:
                        state = (JsonObject) composite.decodeNullableSerializableElement(serialDescriptor, 5, JsonObjectSerializer.INSTANCE, state);
                        seen |= 32;
                        break;
                    default:
                        ErrorReporter.unknownIndex(index);
                        // Any index outside 0 to 5 goes to ErrorReporter.unknownIndex, and no
                        // object is returned.
                        return null;
                }
            }
            composite.endStructure(serialDescriptor);
            return new FormInfoDto(seen, id, sessionID, title, metadata, list, state);
        }

        public final void serialize(Encoder encoder, FormInfoDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = FormInfoDto.$childSerializers;
            // id is required, so it is always written.
            composite.encodeStringElement(serialDescriptor, 0, value.id);
            // Each optional element is skipped when it equals its default, unless
            // shouldEncodeElementDefault says defaults must be written. sessionID and title
            // compare against the empty string.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.equal(value.sessionID, "")) {
                composite.encodeStringElement(serialDescriptor, 1, value.sessionID);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || !Objects2.equal(value.title, "")) {
                composite.encodeStringElement(serialDescriptor, 2, value.title);
            }
            // metadata and state default to null, so null values are left out. When defaults are
            // forced, null is written as an explicit null element.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.metadata != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, JsonObjectSerializer.INSTANCE, value.metadata);
            }
            // fields is written unless it equals EmptyList.INSTANCE under Objects2.equal, or
            // unless defaults are forced.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || !Objects2.equal(value.fields, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializers[4].getValue(), value.fields);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || value.state != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 5, JsonObjectSerializer.INSTANCE, value.state);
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
            // Six elements. Only "id" is added with false (required). The other five are optional,
            // which matches the defaults the constructor supplies.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.FormInfoDto", instance, 6);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("sessionID", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("metadata", true);
            pluginGeneratedSerialDescriptor.addElement("fields", true);
            pluginGeneratedSerialDescriptor.addElement("state", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FormInfoDto) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public FormInfoDto(int seen, String id, String sessionID, String title, JsonObject metadata, List list, JsonObject state) {
        List fieldsValue;
        // Bit 1 (id) must be set. Otherwise throwMissingField gets seen, the required mask 1 and
        // the descriptor, and throw null keeps the constructor from finishing.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // Each optional field takes the decoded value when its bit is set, and its default
        // otherwise. Example: seen = 5 (id and title) yields sessionID "", the decoded title,
        // metadata null, fields EmptyList.INSTANCE and state null.
        if ((seen & 2) == 0) {
            this.sessionID = "";
        } else {
            this.sessionID = sessionID;
        }
        if ((seen & 4) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 8) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
        if ((seen & 16) == 0) {
            fieldsValue = EmptyList.INSTANCE;
        } else {
            fieldsValue = list;
        }
        this.fields = fieldsValue;
        if ((seen & 32) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormInfoDto)) {
            return false;
        }
        FormInfoDto formInfoDto = (FormInfoDto) other;
        return Objects2.equal(this.id, formInfoDto.id) && Objects2.equal(this.sessionID, formInfoDto.sessionID) && Objects2.equal(this.title, formInfoDto.title) && Objects2.equal(this.metadata, formInfoDto.metadata) && Objects2.equal(this.fields, formInfoDto.fields) && Objects2.equal(this.state, formInfoDto.state);
    }

    @Override
    public final int hashCode() {
        // The hash passes id.hashCode() * 31 through ArcPaths.combine with sessionID and then
        // title, using multiplier 31. It then adds metadata's hash, or 0 for null, and multiplies
        // by 31. It passes that through combineList with fields, then adds state's hash, or 0.
        // Only metadata and state are checked for null, so id must be non-null.
        int result = ArcPaths.combine(ArcPaths.combine(this.id.hashCode() * 31, this.sessionID, 31), this.title, 31);
        JsonObject metadata = this.metadata;
        int withFields = ArcPaths.combineList(this.fields, (result + (metadata == null ? 0 : metadata.hashCode())) * 31, 31);
        JsonObject state = this.state;
        return withFields + (state != null ? state.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Properties are printed in serial order. A null metadata or state prints as "null"
        // through StringBuilder.append(Object).
        StringBuilder builder = HashUtils.builder("FormInfoDto(id=", this.id, ", sessionID=", this.sessionID, ", title=");
        builder.append(this.title);
        builder.append(", metadata=");
        builder.append(this.metadata);
        builder.append(", fields=");
        builder.append(this.fields);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(")");
        return builder.toString();
    }

    public static KSerializer<FormInfoDto> serializer() {
        return $serializer.INSTANCE;
    }
}
