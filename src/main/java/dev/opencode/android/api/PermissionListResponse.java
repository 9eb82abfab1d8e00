/*
 * Converts a JSON object with a single data key, a list of permission requests, to an immutable
 * value and back. The list serializer is created lazily in $childSerializers and shared by
 * childSerializers, deserialize and serialize. A missing data key decodes to the shared empty
 * list, and encoding leaves out a list equal to that empty list unless defaults are requested. As
 * a result, an empty list and an absent key come back as the same value.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.GeneratedDescriptor;
import unnamed.HiddenApi;
import unnamed.LazyFactory;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.Objects2;
import unnamed.PluginSerializer;
import unnamed.SerialModel;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@SerialModel
public final class PermissionListResponse {
    public static final Companion Companion = new Companion();
    // Lazily created serializer for the data list.
    public static final Lazy[] $childSerializers = {LazyFactory.create(LazyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(PermissionRequestDto.$serializer.INSTANCE))};
    /**
     * Never null after decoding: a missing data key becomes EmptyList.INSTANCE instead.
     */
    public final List<PermissionRequestDto> data;

    // Used by the serializer; bit 0 of the mask is set when data was read.
    public PermissionListResponse(int i, List list) {
        // Mask 0, meaning no data key was read, selects the empty-list default. Mask 1 keeps the
        // decoded list.
        if ((i & 1) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = list;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionListResponse)) {
            return false;
        }
        PermissionListResponse that = (PermissionListResponse) other;
        return Objects2.areEqual(this.data, that.data);
    }

    public int hashCode() {
        // Delegates to the list, so two responses with equal lists hash the same.
        return this.data.hashCode();
    }

    public String toString() {
        return "PermissionListResponse(data=" + this.data + ")";
    }

    @HiddenApi
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 0;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            GeneratedDescriptor serialDescriptor = new GeneratedDescriptor("dev.opencode.android.api.PermissionListResponse", serializer, 1);
            // Added with true because data has the empty-list default, so decoding never fails for
            // lack of it.
            serialDescriptor.addElement("data", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            // Reads the same lazy holder that deserialize and serialize use, so the list
            // serializer is built at most through that one holder.
            return new KSerializer[]{(KSerializer) PermissionListResponse.$childSerializers[0].getValue()};
        }

        @Override
        public PermissionListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Lazy[] childSerializers = PermissionListResponse.$childSerializers;
            int mask = 0;
            List list = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor2);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        ErrorReporter.unknownIndex(index);
                        // Any index other than 0 ends decoding without an object.
                        return null;
                    }
                    list = (List) input.decodeSerializableElement(descriptor2, 0, (KSerializer) childSerializers[0].getValue(), list);
                    // Plain assignment is enough here because data is the only element, so the
                    // mask can only be 0 or 1.
                    mask = 1;
                }
            }
            input.endStructure(descriptor2);
            return new PermissionListResponse(mask, list);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, PermissionListResponse value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor2 = PermissionListResponse.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor2);

            // A list equal to EmptyList.INSTANCE is skipped unless the encoder asks for defaults.
            // Decoding that output then yields the empty default again.
            if (output.shouldEncodeElementDefault(descriptor2, 0) || !Objects2.areEqual(value.data, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor2, 0, (KSerializer) PermissionListResponse.$childSerializers[0].getValue(), value.data);
            }
            output.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PermissionListResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<PermissionListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
