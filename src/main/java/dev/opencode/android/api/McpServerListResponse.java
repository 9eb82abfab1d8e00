/*
 * Holds a list of McpServerDto entries plus an optional raw JSON object named location, and
 * converts both with kotlinx.serialization. Neither element is required, so decoding an object
 * with no elements yields location null and data set to EmptyList.INSTANCE. The list serializer
 * lives lazily in the static serializers array, and childSerializers, deserialize and serialize
 * all read the same slot. Encoding omits a null location and a data list equal to the empty list,
 * unless the format asks for defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlin.jvm.functions.Function0;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.HiddenApi;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.GeneratedDescriptor;
import unnamed.JsonValueSerializer;
import unnamed.MapUtils;
import unnamed.DefaultValueFactory;
import unnamed.SerializableClass;
import unnamed.PluginSerializer;

@SerializableClass
public final class McpServerListResponse {
    public static final Companion Companion = new Companion();
    /**
     * Slot 1 holds the lazily built serializer for data; slot 0 is null because location uses
     * JsonValueSerializer directly.
     */
    public static final Lazy[] serializers;

    static {
        // The list serializer is created on the first getValue call rather than when the class
        // loads.
        DefaultValueFactory provider = new DefaultValueFactory((byte) 19);
        serializers = new Lazy[]{
                null,
                MapUtils.lazy(LazyMode.PUBLICATION, provider)};
    }

    public final JsonObject location;
    public final List<McpServerDto> data;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @HiddenApi
    public static final class $serializer implements PluginSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = McpServerListResponse.serializers;
            // location is wrapped as nullable, while data is not.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(JsonValueSerializer.INSTANCE), (KSerializer)serializers[1].getValue()};
        }

        @Override
        public final McpServerListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] serializers = McpServerListResponse.serializers;
            int reading = 1;
            // Bits: 1 for location, 2 for data; no bit is mandatory here, so any mask from 0 to 3
            // builds a response without error.
            int seen = 0;
            JsonObject location = null;
            List data = null;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Any index other than 0 or 1 is reported through ErrorReporter; the
                            // null return is reached only if that call returns.
                            ErrorReporter.throwUnknownIndex(index);
                            return null;
                        }
                        // The current data is passed as the previous value so that a format
                        // repeating the element can build on it; the first read gets null.
                        data = (List) input.decodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), data);
                        seen |= 2;
                    } else {
                        // location stays a JsonObject tree rather than being mapped onto a typed
                        // class.
                        location = (JsonObject) input.decodeNullableSerializableElement(descriptor, 0, JsonValueSerializer.INSTANCE, location);
                        seen |= 1;
                    }
                } else {
                    reading = 0;
                }
            }
            input.endStructure(descriptor);
            return new McpServerListResponse(seen, location, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, McpServerListResponse response) {
            encoder.getClass();
            response.getClass();
            List data = response.data;
            JsonObject location = response.location;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] serializers = McpServerListResponse.serializers;
            if (output.shouldEncodeElementDefault(descriptor, 0) || location != null) {
                output.encodeNullableSerializableElement(descriptor, 0, JsonValueSerializer.INSTANCE, location);
            }
            // A data list that Objects2.areEqual finds equal to EmptyList.INSTANCE is skipped, and
            // the constructor refills it with that same empty list on decode.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Objects2.areEqual(data, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), data);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (McpServerListResponse) value);
        }

        static {
            GeneratedDescriptor builder = new GeneratedDescriptor("dev.opencode.android.api.McpServerListResponse", INSTANCE, 2);
            builder.addElement("location", true);
            builder.addElement("data", true);
            descriptor = builder;
        }
    }

    // Bit n of seen is set when element n was read from the input.
    public McpServerListResponse(int seen, JsonObject location, List data) {
        // Absent elements take their defaults: location becomes null and data the shared
        // EmptyList.INSTANCE, whatever arguments were passed.
        this.location = (seen & 1) == 0 ? null : location;
        if ((seen & 2) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = data;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof McpServerListResponse))
            return false;
        McpServerListResponse response = (McpServerListResponse)object;
        if (!Objects2.areEqual(this.location, response.location))
            return false;
        if (!Objects2.areEqual(this.data, response.data))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null location counts as 0, so for such a response the result is just data.hashCode().
        int hc = (location == null ? 0 : location.hashCode()) * 31;
        return hc + this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "McpServerListResponse(location=" + this.location + ", data=" + this.data + ")";
    }

    public static KSerializer<McpServerListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
