/*
 * Holds a list of FsEntryDto values under the key data and converts it to and from any
 * kotlinx.serialization format. The nested $serializer object handles both directions. deserialize
 * walks the element indices the decoder reports and records each key it reads in a bitmask. It
 * passes that mask to the two-argument constructor, which substitutes an empty list when data was
 * absent. serialize mirrors this by skipping data when it is empty, unless the format requests
 * defaults. The list serializer is built lazily and shared through $childSerializers.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.SerializationErrors;
import unnamed.SynthesizedDeclaration;
import kotlin.jvm.functions.Function0;

@Serializable
public final class FsEntryListResponse {
    /**
     * Indexed by descriptor element index, so slot 0 holds the list serializer for data.
     * childSerializers, serialize and deserialize all read this slot, so its order must stay in
     * step with the addElement calls.
     */
    public static final Lazy[] $childSerializers;
    public final List<FsEntryDto> data;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer serializer() {
            return FsEntryListResponse.$serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor builder;
            // Declares a single element; the true flag marks data as optional, which is what lets
            // deserialize accept input that omits it.
            builder = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.FsEntryListResponse", $serializer.INSTANCE, 1);
            builder.addElement("data", true);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] {(KSerializer) FsEntryListResponse.$childSerializers[0].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, FsEntryListResponse value) {
            List data = value.data;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Lazy[] childSerializers = FsEntryListResponse.$childSerializers;
            // the default empty list is only written when the format asks for defaults
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(data, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDesc, 0, (KSerializer) childSerializers[0].getValue(), data);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final FsEntryListResponse deserialize(Decoder decoder) {
            boolean decoding = true;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            Lazy[] childSerializers = FsEntryListResponse.$childSerializers;
            List data = null;
            // each bit marks a field that was present in the input
            int bits = 0;
            while (decoding) {
                int elementIndex = input.decodeElementIndex(serialDesc);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex == 0) {
                    data = (List) input.decodeSerializableElement(serialDesc, 0, (KSerializer) childSerializers[0].getValue(), data);
                    bits = bits | 1;
                } else {
                    SerializationErrors.unknownField(elementIndex);
                    return null;
                }
            }
            input.endStructure(serialDesc);
            // Example: input {} leaves bits = 0, so the constructor stores EmptyList; input
            // {"data":[...]} sets bit 1 and the decoded list is kept.
            return new FsEntryListResponse(bits, data);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FsEntryListResponse) value);
        }
    }

    static {
        // PUBLICATION mode lets concurrent first callers each run the factory, but every caller
        // then sees the first stored value, so one ListSerializer is shared afterwards.
        Function0 factory = () -> BuiltinSerializersKt.ListSerializer(FsEntryDto.$serializer.INSTANCE);
        $childSerializers = new Lazy[] {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, factory)};
    }

    /**
     * seen1 is the presence mask from deserialize. When bit 1 is set, data came from the input and
     * is stored as given, even if it is empty.
     */
    public FsEntryListResponse(int seen1, List data) {
        if ((seen1 & 1) == 0) {
            this.data = EmptyList.INSTANCE;
            return;
        }
        this.data = data;
    }

    @Override
    public final String toString() {
        return "FsEntryListResponse(data=" + this.data + ")";
    }

    @Override
    public final int hashCode() {
        // Delegates entirely to the list, so two responses with equal lists hash alike, consistent
        // with equals.
        return this.data.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FsEntryListResponse)) {
            return false;
        }
        FsEntryListResponse response = (FsEntryListResponse) other;
        if (!Intrinsics.areEqual(this.data, response.data)) {
            return false;
        }
        return true;
    }

    public static KSerializer<FsEntryListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
