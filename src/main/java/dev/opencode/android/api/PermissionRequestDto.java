/*
 * Models a permission request as eight named elements and pairs it with a singleton serializer
 * that reads and writes them by index. Decoding takes elements in whatever order the decoder
 * yields them and sets one bit in a presence mask for each. It then passes the values and the mask
 * to the mask constructor, which demands id and fills defaults for everything else. Encoding
 * always writes id and skips any other element equal to the default the constructor would supply,
 * unless the format asks for defaults, so decoding the output rebuilds an equal object. Both
 * directions share the list serializers in the static lazy array.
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
import unnamed.DescriptorBuilder;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.FieldChecks;
import unnamed.HashUtils;
import unnamed.Hidden;
import unnamed.JsonObjectCodec;
import unnamed.Lazies;
import unnamed.LazyMode;
import kotlin.Lazy;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.ModelSerializer;
import unnamed.Objects2;
import unnamed.SerialModel;
import unnamed.SerializerArrays;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.TextSerializer;

@SerialModel
public final class PermissionRequestDto {
    public static final Companion Companion = new Companion();
    // Serializers for the list elements, created on first use; indexed by element.
    public static final Lazy[] serializers = {null, null, null, Lazies.create(LazyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)), Lazies.create(LazyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)), null, null, null};
    /**
     * When their elements are absent, sessionID and action fall back to an empty string, the two
     * lists to the empty list, and metadata, source and message to null.
     */
    public final String action;
    public final String id;
    public final JsonObject metadata;
    public final String message;
    public final List<String> resources;
    /**
     * Carried on the wire under the element name save, at index 4.
     */
    public final List<String> saveResources;
    public final String sessionID;
    public final JsonObject source;

    @Hidden
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        /**
         * Built once in the static initializer; the order of addElement calls fixes indices 0 to
         * 7, which childSerializers, deserialize, serialize and the constructor's mask bits all
         * rely on.
         */
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            DescriptorBuilder builder = new DescriptorBuilder("dev.opencode.android.api.PermissionRequestDto", $serializer, 8);
            // Only id is added with false, matching the constructor, which fails when bit 0 is
            // clear but defaults every other element.
            builder.addElement("id", false);
            builder.addElement("sessionID", true);
            builder.addElement("action", true);
            builder.addElement("resources", true);
            // Index 4 is named save here, while the class field is saveResources.
            builder.addElement("save", true);
            builder.addElement("metadata", true);
            builder.addElement("source", true);
            builder.addElement("message", true);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per index, in descriptor order; indices 3 and 4 come from the shared
            // lazy array, and 5 to 7 are wrapped as nullable because those fields may hold null.
            return new KSerializer[]{TextSerializer.INSTANCE, TextSerializer.INSTANCE, TextSerializer.INSTANCE, (KSerializer) PermissionRequestDto.serializers[3].getValue(), (KSerializer) PermissionRequestDto.serializers[4].getValue(), BuiltinSerializersKt.getNullable(JsonObjectCodec.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectCodec.INSTANCE), BuiltinSerializersKt.getNullable(TextSerializer.INSTANCE)};
        }

        @Override
        public final PermissionRequestDto deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] serializers = PermissionRequestDto.serializers;
            String message = null;
            // Presence mask: reading element n sets bit n, so i ends as the sum of 1 << n over
            // every element seen.
            int i = 0;
            JsonObject metadata = null;
            JsonObject source = null;
            String id = null;
            String sessionID = null;
            String action = null;
            List resources = null;
            List saveResources = null;
            boolean reading = true;
            while (reading) {
                // The decoder returns -1 once no elements remain, which ends the loop.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(desc, 0);
                        i |= 1;
                        break;
                    case 1:
                        sessionID = input.decodeStringElement(desc, 1);
                        i |= 2;
                        break;
                    case 2:
                        action = input.decodeStringElement(desc, 2);
                        i |= 4;
                        break;
                    case 3:
                        // The list read so far is passed as the previous value argument, and the
                        // result replaces it.
                        resources = (List) input.decodeSerializableElement(desc, 3, (KSerializer) serializers[3].getValue(), resources);
                        i |= 8;
                        break;
                    case 4:
                        saveResources = (List) input.decodeSerializableElement(desc, 4, (KSerializer) serializers[4].getValue(), saveResources);
                        i |= 16;
                        break;
                    case 5:
                        metadata = (JsonObject) input.decodeNullableSerializableElement(desc, 5, JsonObjectCodec.INSTANCE, metadata);
                        i |= 32;
                        break;
                    case 6:
                        source = (JsonObject) input.decodeNullableSerializableElement(desc, 6, JsonObjectCodec.INSTANCE, source);
                        i |= 64;
                        break;
                    case 7:
                        message = (String) input.decodeNullableSerializableElement(desc, 7, TextSerializer.INSTANCE, message);
                        i |= 128;
                        break;
                    // For an index outside 0 to 7, ErrorReporter.unknownIndex receives the index
                    // and null is returned, so no object is built and endStructure is not called.
                    default:
                        ErrorReporter.unknownIndex(index);
                        return null;
                }
            }
            input.endStructure(desc);
            // Example: input holding only id "p1" and resources ["a"] gives i = 1 | 8 = 9, so the
            // constructor keeps id and resources, sets sessionID and action to "", saveResources
            // to the empty list, and the last three to null.
            return new PermissionRequestDto(i, id, sessionID, action, resources, saveResources, metadata, source, message);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PermissionRequestDto) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        public final void serialize(Encoder encoder, PermissionRequestDto value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] serializers = PermissionRequestDto.serializers;
            // id is required and has no default, so it is written unconditionally.
            output.encodeStringElement(desc, 0, value.id);
            // Each optional element is written when the format asks for defaults, or when its
            // value differs from the constructor's default; e.g. sessionID "" with action "read"
            // writes only action.
            if (output.shouldEncodeElementDefault(desc, 1) || !Objects2.equal(value.sessionID, "")) {
                output.encodeStringElement(desc, 1, value.sessionID);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Objects2.equal(value.action, "")) {
                output.encodeStringElement(desc, 2, value.action);
            }
            // Both lists are compared with EmptyList.INSTANCE, the same value the constructor
            // assigns when the element is absent.
            if (output.shouldEncodeElementDefault(desc, 3) || !Objects2.equal(value.resources, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 3, (KSerializer) serializers[3].getValue(), value.resources);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || !Objects2.equal(value.saveResources, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 4, (KSerializer) serializers[4].getValue(), value.saveResources);
            }
            // The nullable elements are omitted when null, which decoding turns back into null.
            if (output.shouldEncodeElementDefault(desc, 5) || value.metadata != null) {
                output.encodeNullableSerializableElement(desc, 5, JsonObjectCodec.INSTANCE, value.metadata);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || value.source != null) {
                output.encodeNullableSerializableElement(desc, 6, JsonObjectCodec.INSTANCE, value.source);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || value.message != null) {
                output.encodeNullableSerializableElement(desc, 7, TextSerializer.INSTANCE, value.message);
            }
            output.endStructure(desc);
        }
    }

    // Bit n of i is set when element n was present in the input.
    public PermissionRequestDto(int i, String id, String sessionID, String action, List resources, List saveResources, JsonObject metadata, JsonObject source, String message) {
        // Bit 0 marks id; e.g. a mask of 8 gives 8 & 1 = 0, so FieldChecks.missingFields receives
        // the mask, the required mask 1 and the descriptor, and the following throw ends
        // construction.
        if (1 != (i & 1)) {
            FieldChecks.missingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // For each optional element, a clear bit selects the default and ignores the argument, so
        // null locals left by the decoder never reach these fields.
        if ((i & 2) == 0) {
            this.sessionID = "";
        } else {
            this.sessionID = sessionID;
        }
        if ((i & 4) == 0) {
            this.action = "";
        } else {
            this.action = action;
        }
        if ((i & 8) == 0) {
            this.resources = EmptyList.INSTANCE;
        } else {
            this.resources = resources;
        }
        if ((i & 16) == 0) {
            this.saveResources = EmptyList.INSTANCE;
        } else {
            this.saveResources = saveResources;
        }
        if ((i & 32) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
        if ((i & 64) == 0) {
            this.source = null;
        } else {
            this.source = source;
        }
        if ((i & 128) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares all eight fields pairwise through Objects2.equal, including both lists
        // and both JSON objects.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionRequestDto)) {
            return false;
        }
        PermissionRequestDto permissionRequestDto = (PermissionRequestDto) other;
        if (!Objects2.equal(this.id, permissionRequestDto.id) || !Objects2.equal(this.sessionID, permissionRequestDto.sessionID) || !Objects2.equal(this.action, permissionRequestDto.action) || !Objects2.equal(this.resources, permissionRequestDto.resources) || !Objects2.equal(this.saveResources, permissionRequestDto.saveResources) || !Objects2.equal(this.metadata, permissionRequestDto.metadata) || !Objects2.equal(this.source, permissionRequestDto.source) || !Objects2.equal(this.message, permissionRequestDto.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order: id, sessionID, action,
        // resources, saveResources, then metadata, source and message below. It calls id.hashCode
        // directly, so it relies on id being non-null.
        int listsHash = ArcPaths.addListHash(this.saveResources, ArcPaths.addListHash(this.resources, ArcPaths.addHash(ArcPaths.addHash(this.id.hashCode() * 31, this.sessionID, 31), this.action, 31), 31), 31);
        JsonObject metadata = this.metadata;
        // Null metadata, source or message each contribute 0 before the next multiply by 31.
        int metadataHash = (listsHash + (metadata == null ? 0 : metadata.hashCode())) * 31;
        JsonObject source = this.source;
        int sourceHash = (metadataHash + (source == null ? 0 : source.hashCode())) * 31;
        String message = this.message;
        return sourceHash + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String sessionID = this.sessionID;
        String action = this.action;
        List resources = this.resources;
        List saveResources = this.saveResources;
        JsonObject metadata = this.metadata;
        JsonObject source = this.source;
        String message = this.message;
        // The first three labelled values go through HashUtils.startBuilder; the remaining fields
        // are appended after it in declaration order.
        StringBuilder builder = HashUtils.startBuilder("PermissionRequestDto(id=", id, ", sessionID=", sessionID, ", action=");
        builder.append(action);
        builder.append(", resources=");
        builder.append(resources);
        builder.append(", saveResources=");
        builder.append(saveResources);
        builder.append(", metadata=");
        builder.append(metadata);
        builder.append(", source=");
        builder.append(source);
        builder.append(", message=");
        builder.append(message);
        builder.append(")");
        return builder.toString();
    }

    public static final class Companion {
        /**
         * Returns the same singleton as the static serializer method below.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<PermissionRequestDto> serializer() {
        return $serializer.INSTANCE;
    }
}
