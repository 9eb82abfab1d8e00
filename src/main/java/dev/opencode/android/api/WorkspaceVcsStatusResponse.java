/*
 * Pairs a workspace location with a list of file status entries as a serializable response. The
 * nested $serializer decodes and encodes the two elements with kotlinx.serialization, taking the
 * list serializer from the shared lazy serializers table. It tracks which elements appeared in a
 * bit mask that the constructor reads to choose between decoded values and defaults. Location is
 * nullable and is left out of the output when null, unless the encoder asks for defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import kotlin.Lazy;
import unnamed.j71;
import unnamed.t33;
import kotlin.collections.EmptyList;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Serializable response pairing an optional workspace location with a data list. The list falls
 * back to EmptyList.INSTANCE when it is absent from the input.
 */
@t33
public final class WorkspaceVcsStatusResponse {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element. Slot 0 is null because location's serializer is used directly, and slot
     * 1 builds the list serializer on first use. PUBLICATION mode lets concurrent first calls each
     * build one, while only one value is kept.
     */
    public static final Lazy[] serializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(WorkspaceVcsFileStatusDto.$serializer.INSTANCE))};
    public final WorkspaceLocationDto location;
    public final List<WorkspaceVcsFileStatusDto> data;

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            $serializer o = INSTANCE;
            // Two optional elements, index 0 location and index 1 data, so either can be absent
            // from input.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceVcsStatusResponse", o, 2);
            serialDesc.addElement("location", true);
            serialDesc.addElement("data", true);
            descriptor = serialDesc;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = WorkspaceVcsStatusResponse.serializers;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(WorkspaceLocationDto.$serializer.INSTANCE), (KSerializer) childSerializers[1].getValue()};
        }

        @Override
        public final WorkspaceVcsStatusResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Lazy[] childSerializers = WorkspaceVcsStatusResponse.serializers;
            boolean decoding = true;
            WorkspaceLocationDto workspaceLocationDto = null;
            int i = 0;
            List list = null;
            while (decoding) {
                int n = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (n != -1) {
                    if (n != 0) {
                        if (n != 1) {
                            j71.e(n);
                            return null;
                        }
                        // data is decoded with the non-nullable element call, unlike location.
                        list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) childSerializers[1].getValue(), list);
                        i |= 2;
                    } else {
                        workspaceLocationDto = (WorkspaceLocationDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
                        i |= 1;
                    }
                } else {
                    decoding = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new WorkspaceVcsStatusResponse(i, workspaceLocationDto, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WorkspaceVcsStatusResponse workspaceVcsStatusResponse) {
            // Throws NullPointerException at once when either argument is null.
            encoder.getClass();
            workspaceVcsStatusResponse.getClass();
            List list = workspaceVcsStatusResponse.data;
            WorkspaceLocationDto workspaceLocationDto = workspaceVcsStatusResponse.location;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Lazy[] childSerializers = WorkspaceVcsStatusResponse.serializers;
            // location is written only when non-null or when the encoder asks for defaults.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || workspaceLocationDto != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
            }
            // data is left out when it matches the default EmptyList.INSTANCE, unless y returns true. The
            // decoder restores EmptyList.INSTANCE when the element is absent, so omitting it keeps the same
            // value.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(list, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) childSerializers[1].getValue(), list);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WorkspaceVcsStatusResponse) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit 1 selects location and otherwise stores null. Bit 2 selects list and otherwise stores
     * EmptyList.INSTANCE, so data is never left null by a clear bit.
     */
    public WorkspaceVcsStatusResponse(int mask, WorkspaceLocationDto workspaceLocationDto, List list) {
        if ((mask & 1) == 0) {
            this.location = null;
        } else {
            this.location = workspaceLocationDto;
        }
        if ((mask & 2) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = list;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkspaceVcsStatusResponse)) {
            return false;
        }
        WorkspaceVcsStatusResponse workspaceVcsStatusResponse = (WorkspaceVcsStatusResponse) obj;
        if (!Intrinsics.areEqual(this.location, workspaceVcsStatusResponse.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, workspaceVcsStatusResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        WorkspaceLocationDto workspaceLocationDto = this.location;
        return this.data.hashCode() + ((workspaceLocationDto == null ? 0 : workspaceLocationDto.directory.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "WorkspaceVcsStatusResponse(location=" + this.location + ", data=" + this.data + ")";
    }

    /**
     * Static access to the same serializer singleton that Companion returns.
     */
    public static KSerializer<WorkspaceVcsStatusResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
