/*
 * Wraps a list of ProviderDto entries with an optional location JSON object and converts it with
 * kotlinx.serialization. Both elements are optional. The nested serializer records which of them
 * arrived in a two-bit mask, and the constructor uses null for a missing location and
 * EmptyItems.INSTANCE for a missing data list. The list serializer lives in the static serializers
 * array, and childSerializers, deserialize and serialize all read it from index 1.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import unnamed.EmptyItems;
import unnamed.Equality;
import unnamed.IndexErrors;
import unnamed.InitMode;
import unnamed.JsonValueCodec;
import unnamed.Lazies;
import kotlin.Lazy;
import unnamed.PluginDefaults;
import unnamed.PluginDescriptor;
import unnamed.PluginSerializer;
import unnamed.SerializableModel;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SyntheticMember;

/** Provider list response. */
@SerializableModel
public final class ProviderListResponse {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element. Slot 0 stays null because location uses JsonValueCodec directly; slot 1
     * holds the Lazy list serializer set up in the static block below.
     */
    public static final Lazy[] serializers;
    public final JsonObject location;
    public final List<ProviderDto> data;

    @SyntheticMember
    public static final class $serializer implements PluginSerializer {

        public static final int $stable = 0;

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // location is index 0 and data is index 1. Both are marked optional, so an empty
            // object {} decodes to a null location and the EmptyItems.INSTANCE list.
            PluginDescriptor elements = new PluginDescriptor("dev.opencode.android.api.ProviderListResponse", INSTANCE, 2);
            elements.addElement("location", true);
            elements.addElement("data", true);
            descriptor = elements;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // location is wrapped with getNullable and accepts JSON null. data uses the list
            // serializer taken from the Lazy in slot 1, without a nullable wrapper.
            return new KSerializer[] { BuiltinSerializersKt.getNullable(JsonValueCodec.INSTANCE), (KSerializer) ProviderListResponse.serializers[1].getValue() };
        }

        @Override
        public final ProviderListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The array is read once here so the loop can reuse the same slot for each data
            // element it meets.
            Lazy[] lazySerializers = ProviderListResponse.serializers;
            boolean reading = true;
            int mask = 0;
            JsonObject location = null;
            List list = null;
            while (reading) {
                int n = input.decodeElementIndex(serialDescriptor);
                // For example, an input with only "data" sets just bit 2, so the mask is 2 and
                // location falls back to null in the constructor.
                if (n == -1) {
                    reading = false;
                } else if (n == 0) {
                    location = (JsonObject) input.decodeNullableSerializableElement(serialDescriptor, 0, JsonValueCodec.INSTANCE, location);
                    mask |= 1;
                } else if (n != 1) {
                    IndexErrors.unknownIndex(n);
                    return null;
                } else {
                    // Each list entry is decoded by ProviderDto's serializer, so any entry missing
                    // id or name fails the whole response.
                    list = (List) input.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), list);
                    mask |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            return new ProviderListResponse(mask, location, list);
        }

        public final void serialize(Encoder encoder, ProviderListResponse providerListResponse) {
            encoder.getClass();
            providerListResponse.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = ProviderListResponse.serializers;
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || providerListResponse.location != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, JsonValueCodec.INSTANCE, providerListResponse.location);
            }
            // data is skipped when it equals EmptyItems.INSTANCE, its decoded default, unless the
            // encoder writes defaults. location is skipped only when it is null.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Equality.areEqual(providerListResponse.data, EmptyItems.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), providerListResponse.data);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginDefaults.NO_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ProviderListResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // The factory builds a ListSerializer over ProviderDto's serializer. Lazies.create wraps
        // it with InitMode.PUBLICATION, and callers get the list serializer through getValue.
        Function0 factory = () -> BuiltinSerializersKt.ListSerializer(ProviderDto.$serializer.INSTANCE);
        serializers = new Lazy[] { null, Lazies.create(InitMode.PUBLICATION, factory) };
    }

    /**
     * Bit 1 marks location and bit 2 marks data. No field is required, so any mask builds an
     * instance; for example, mask 0 gives a null location and EmptyItems.INSTANCE as data.
     */
    public ProviderListResponse(int seen, JsonObject location, List data) {
        if ((seen & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        if ((seen & 2) == 0) {
            this.data = EmptyItems.INSTANCE;
        } else {
            this.data = data;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderListResponse)) {
            return false;
        }
        ProviderListResponse providerListResponse = (ProviderListResponse) obj;
        if (!Equality.areEqual(this.location, providerListResponse.location)) {
            return false;
        }
        if (!Equality.areEqual(this.data, providerListResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        JsonObject location = this.location;
        int locationHash = 0;
        if (location != null) {
            locationHash = location.hashCode();
        }
        // Equals 31 times the location hash plus the data hash. A null location adds 0, so the
        // result is then data.hashCode() alone.
        return this.data.hashCode() + (locationHash * 31);
    }

    @Override
    public String toString() {
        return "ProviderListResponse(location=" + this.location + ", data=" + this.data + ")";
    }

    public static KSerializer<ProviderListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
