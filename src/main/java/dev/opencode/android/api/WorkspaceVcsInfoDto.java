/*
 * Holds a version-control provider name and branch as a serializable value, both optional and null
 * when absent. The nested $serializer reads and writes the two fields through
 * kotlinx.serialization. While reading, it records which elements it saw in a bit mask and passes
 * that mask to the constructor, which stores null for each element not seen. Writing leaves out a
 * null field unless the encoder asks for defaults, so an absent element and a null one read back
 * the same way.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.j71;
import unnamed.t33;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class WorkspaceVcsInfoDto {
    /**
     * Companion.serializer returns the same singleton as the static serializer().
     */
    public static final Companion Companion = new Companion();
    public final String provider;
    public final WorkspaceVcsBranchDto branch;

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Describes two elements, index 0 provider and index 1 branch. The true flag marks each as
         * optional, so input may omit it.
         */
        private static final SerialDescriptor descriptor;

        static {
            $serializer o = INSTANCE;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceVcsInfoDto", o, 2);
            serialDesc.addElement("provider", true);
            serialDesc.addElement("branch", true);
            descriptor = serialDesc;
        }

        private $serializer() {
        }

        /**
         * Serializers are listed by element index, and both are nullable to match fields that may
         * hold null.
         */
        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(WorkspaceVcsBranchDto.$serializer.INSTANCE)};
        }

        @Override
        public final WorkspaceVcsInfoDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean decoding = true;
            int i = 0;
            String str = null;
            WorkspaceVcsBranchDto workspaceVcsBranchDto = null;
            while (decoding) {
                int n = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (n != -1) {
                    if (n != 0) {
                        if (n != 1) {
                            j71.e(n);
                            return null;
                        }
                        workspaceVcsBranchDto = (WorkspaceVcsBranchDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, WorkspaceVcsBranchDto.$serializer.INSTANCE, workspaceVcsBranchDto);
                        i |= 2;
                    } else {
                        str = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                        i |= 1;
                    }
                } else {
                    decoding = false;
                }
            }
            // endStructure has to follow the loop so the decoder can finish the object.
            compositeDecoder.endStructure(serialDescriptor);
            return new WorkspaceVcsInfoDto(i, str, workspaceVcsBranchDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes each field only when it is non-null or when shouldEncodeElementDefault returns
         * true for its index, so null fields are left out by default.
         */
        public final void serialize(Encoder encoder, WorkspaceVcsInfoDto workspaceVcsInfoDto) {
            encoder.getClass();
            workspaceVcsInfoDto.getClass();
            WorkspaceVcsBranchDto workspaceVcsBranchDto = workspaceVcsInfoDto.branch;
            String str = workspaceVcsInfoDto.provider;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || str != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || workspaceVcsBranchDto != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, WorkspaceVcsBranchDto.$serializer.INSTANCE, workspaceVcsBranchDto);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WorkspaceVcsInfoDto) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit 1 of mask selects provider and bit 2 selects branch. A clear bit stores null whatever
     * argument was passed.
     */
    public WorkspaceVcsInfoDto(int mask, String str, WorkspaceVcsBranchDto workspaceVcsBranchDto) {
        if ((mask & 1) == 0) {
            this.provider = null;
        } else {
            this.provider = str;
        }
        if ((mask & 2) == 0) {
            this.branch = null;
        } else {
            this.branch = workspaceVcsBranchDto;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkspaceVcsInfoDto)) {
            return false;
        }
        WorkspaceVcsInfoDto workspaceVcsInfoDto = (WorkspaceVcsInfoDto) obj;
        if (!Intrinsics.areEqual(this.provider, workspaceVcsInfoDto.provider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.branch, workspaceVcsInfoDto.branch)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.provider;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        WorkspaceVcsBranchDto workspaceVcsBranchDto = this.branch;
        return hashCode + (workspaceVcsBranchDto != null ? workspaceVcsBranchDto.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "WorkspaceVcsInfoDto(provider=" + this.provider + ", branch=" + this.branch + ")";
    }

    /**
     * Static access to the same serializer singleton that Companion returns.
     */
    public static KSerializer<WorkspaceVcsInfoDto> serializer() {
        return $serializer.INSTANCE;
    }
}
