/*
 * Pairs an optional location object with a list of strings in a serializable response and supplies
 * its kotlinx.serialization serializer. The list serializer is wrapped in a Lazy in the static
 * block and kept in dataSerializers at index 1, so its slot lines up with the "data" element
 * index. childSerializers, deserialize and serialize all read it from that slot. Decoding gathers
 * elements into locals with a presence mask, and the constructor substitutes null for a missing
 * location and EmptyList for missing data. Encoding skips elements still at those defaults unless
 * the encoder requests defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Category;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Coroutines;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class WorkspaceVcsBranchListResponse {
    public static final Companion Companion = new Companion();
    public final List<String> data;
    public final WorkspaceLocationDto location;

    /**
     * Indexed by descriptor element index. Slot 0 ("location") is null because that element's
     * serializer is referenced directly; slot 1 holds the lazy list serializer.
     */
    public static final Lazy[] dataSerializers;

    // Bits of the mask mark which fields were present; absent ones take their defaults.
    public WorkspaceVcsBranchListResponse(int i, WorkspaceLocationDto workspaceLocationDto, List list) {
        if ((i & 1) == 0) {
            this.location = null;
        } else {
            this.location = workspaceLocationDto;
        }
        // Without bit 2, data becomes EmptyList.INSTANCE rather than null, so a response without
        // "data" reads as an empty list.
        if ((i & 2) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = list;
        }
    }

    @Override
    public final boolean equals(Object c) {
        if (this == c) {
            return true;
        }
        if (!(c instanceof WorkspaceVcsBranchListResponse)) {
            return false;
        }
        WorkspaceVcsBranchListResponse workspaceVcsBranchListResponse = (WorkspaceVcsBranchListResponse) c;
        // Both location and data are compared through Objects2.equal.
        return Objects2.equal(this.location, workspaceVcsBranchListResponse.location) && Objects2.equal(this.data, workspaceVcsBranchListResponse.data);
    }

    @Override
    public final int hashCode() {
        // Only the location's directory field feeds the hash, not the whole location. A null
        // location adds 0, and data's list hash is added to 31 times the location part.
        return ((this.location == null ? 0 : this.location.directory.hashCode()) * 31) + this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "WorkspaceVcsBranchListResponse(location=" + this.location + ", data=" + this.data + ')';
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceVcsBranchListResponse", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("location", true);
            pluginGeneratedSerialDescriptor.addElement("data", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The data serializer is fetched through Lazy.getValue, so it is obtained from the
            // Lazy on each call rather than stored here.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(WorkspaceLocationDto.$serializer.INSTANCE), (KSerializer) WorkspaceVcsBranchListResponse.dataSerializers[1].getValue()};
        }

        @Override
        public final WorkspaceVcsBranchListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // The array is copied into a local once, so every pass of the loop reads the same
            // array.
            Lazy[] serializers = WorkspaceVcsBranchListResponse.dataSerializers;
            boolean reading = true;
            WorkspaceLocationDto workspaceLocationDto = null;
            List list = null;
            int i = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // location decodes through a nullable wrapper, so an explicit null sets bit 1
                    // and leaves location null, the same as if it were absent.
                    workspaceLocationDto = (WorkspaceLocationDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
                    i |= 1;
                } else {
                    if (index != 1) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    // data uses decodeSerializableElement, not the nullable variant, with the
                    // list-of-strings serializer from slot 1. A repeated "data" key replaces the
                    // earlier list.
                    list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) serializers[1].getValue(), list);
                    i |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Mask 0, from an empty structure, gives a null location and data equal to EmptyList.
            return new WorkspaceVcsBranchListResponse(i, workspaceLocationDto, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Coroutines.EMPTY_SERIALIZERS;
        }

        public final void serialize(Encoder encoder, WorkspaceVcsBranchListResponse value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Lazy[] serializers = WorkspaceVcsBranchListResponse.dataSerializers;
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.location != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, value.location);
            }
            // A data list that Objects2.equal finds equal to EmptyList.INSTANCE counts as the
            // default and is skipped unless defaults are requested; a non-empty list is written.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.equal(value.data, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) serializers[1].getValue(), value.data);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WorkspaceVcsBranchListResponse) value);
        }
    }

    static {
        // This supplier is handed to MapUtils.lazy with Category.PUBLICATION and builds the
        // list-of-strings serializer used for the "data" element.
        Function0 enumSerializer = () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        // Slot 0 stays null; only slot 1 is read by the serializer code.
        dataSerializers = new Lazy[]{null, MapUtils.lazy(Category.PUBLICATION, enumSerializer)};
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Static entry point returning the same singleton as Companion.serializer().
     */
    public static KSerializer<WorkspaceVcsBranchListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
