/*
 * Describes an integration with required id and name strings, plus optional lists of methods and
 * connections held as raw JsonObject values. It converts this data through kotlinx.serialization.
 * The $serializer object writes id and name unconditionally and omits empty lists unless defaults
 * are requested. On decoding, it collects a presence bitmask that the constructor checks. A
 * missing id or name makes the constructor throw a MissingFieldException built from the
 * descriptor, while missing lists become the shared empty list. The list serializers are created
 * lazily in $childSerializers and reused by childSerializers, serialize and deserialize.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.HashCodes;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.SerializationErrors;
import unnamed.StringBuilders;
import unnamed.SynthesizedDeclaration;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonObject;

@Serializable
public final class IntegrationDto {
    /**
     * Slots follow element indices. Slots 0 and 1 stay null because id and name use
     * StringSerializer directly; only slots 2 and 3 are read.
     */
    public static final Lazy[] $childSerializers;
    public final List<JsonObject> connections;
    public final String displayName;
    public final String integrationId;
    /**
     * Entries stay as untyped JSON objects; nothing here constrains their contents beyond each
     * being an object.
     */
    public final List<JsonObject> methods;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer serializer() {
            return IntegrationDto.$serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor builder;
            builder = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.IntegrationDto", $serializer.INSTANCE, 4);
            // The false flag marks id and name as required, which the constructor enforces through
            // the mask 3 (bits 1 and 2).
            builder.addElement("id", false);
            builder.addElement("name", false);
            builder.addElement("methods", true);
            builder.addElement("connections", true);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = IntegrationDto.$childSerializers;
            // Index order must match the descriptor: two strings, then the methods and connections
            // list serializers.
            Object[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = childSerializers[2].getValue();
            serializers[3] = childSerializers[3].getValue();
            return (KSerializer[]) serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, IntegrationDto value) {
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Lazy[] childSerializers = IntegrationDto.$childSerializers;
            String integrationId = value.integrationId;
            List connections = value.connections;
            List methods = value.methods;
            // id and name have no default, so both are written on every call.
            output.encodeStringElement(serialDesc, 0, integrationId);
            output.encodeStringElement(serialDesc, 1, value.displayName);
            boolean encodeDefaults = output.shouldEncodeElementDefault(serialDesc, 2);
            // Any empty List compares equal to EmptyList, so an empty list obtained from decoding
            // is also skipped, not just the shared default.
            EmptyList empty = EmptyList.INSTANCE;
            // empty lists are only written when the format asks for defaults
            if (encodeDefaults || !Intrinsics.areEqual(methods, empty)) {
                output.encodeSerializableElement(serialDesc, 2, (KSerializer) childSerializers[2].getValue(), methods);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(connections, empty)) {
                output.encodeSerializableElement(serialDesc, 3, (KSerializer) childSerializers[3].getValue(), connections);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final IntegrationDto deserialize(Decoder decoder) {
            boolean decoding = true;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            Lazy[] childSerializers = IntegrationDto.$childSerializers;
            String id = null;
            String name = null;
            List methods = null;
            List connections = null;
            // each bit marks a field that was present in the input
            int bits = 0;
            while (decoding) {
                int elementIndex = input.decodeElementIndex(serialDesc);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex == 0) {
                    id = input.decodeStringElement(serialDesc, 0);
                    bits = bits | 1;
                } else if (elementIndex == 1) {
                    name = input.decodeStringElement(serialDesc, 1);
                    bits = bits | 2;
                } else if (elementIndex == 2) {
                    methods = (List) input.decodeSerializableElement(serialDesc, 2, (KSerializer) childSerializers[2].getValue(), methods);
                    bits = bits | 4;
                } else if (elementIndex == 3) {
                    connections = (List) input.decodeSerializableElement(serialDesc, 3, (KSerializer) childSerializers[3].getValue(), connections);
                    bits = bits | 8;
                } else {
                    SerializationErrors.unknownField(elementIndex);
                    return null;
                }
            }
            input.endStructure(serialDesc);
            // Example: {"id":"a","name":"b"} gives bits = 3, which passes the required check and
            // leaves both lists empty; {"id":"a"} gives bits = 1 and fails the check.
            return new IntegrationDto(bits, id, name, methods, connections);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (IntegrationDto) value);
        }
    }

    static {
        Function0 methodsFactory = () -> BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Two separate Lazy entries, so methods and connections each get their own ListSerializer
        // even though both wrap JsonObjectSerializer.
        $childSerializers = new Lazy[] {null, null, LazyKt.lazy(mode, methodsFactory), LazyKt.lazy(mode, () -> BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE))};
    }

    public IntegrationDto(int seen1, String id, String name, List methods, List connections) {
        // id and name are required
        if (3 != (seen1 & 3)) {
            // Throws MissingFieldException naming each required element whose bit is clear in
            // seen1; for example, name is reported when seen1 is 1.
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.integrationId = id;
        this.displayName = name;
        // Both absent lists share the immutable EmptyList instance.
        EmptyList empty = EmptyList.INSTANCE;
        if ((seen1 & 4) == 0) {
            this.methods = empty;
        } else {
            this.methods = methods;
        }
        if ((seen1 & 8) == 0) {
            this.connections = empty;
            return;
        }
        this.connections = connections;
    }

    @Override
    public final String toString() {
        return StringBuilders.build("IntegrationDto(id=", this.integrationId, ", name=", this.displayName, ", methods=").append(this.methods).append(", connections=").append(this.connections)
                .append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Combines all four fields that equals compares, adding connections last, so hashCode
        // stays consistent with equals.
        int result = HashCodes.mixString(this.integrationId.hashCode() * 31, this.displayName, 31);
        int withMethods = HashCodes.mixList(this.methods, result, 31);
        return this.connections.hashCode() + withMethods;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegrationDto)) {
            return false;
        }
        IntegrationDto dto = (IntegrationDto) other;
        if (!Intrinsics.areEqual(this.integrationId, dto.integrationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, dto.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.methods, dto.methods)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connections, dto.connections)) {
            return false;
        }
        return true;
    }

    public static KSerializer<IntegrationDto> serializer() {
        return $serializer.INSTANCE;
    }
}
