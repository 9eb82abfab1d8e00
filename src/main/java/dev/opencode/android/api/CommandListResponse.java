/*
 * Wraps a list of CommandDto entries under a single optional "data" element and reads and writes
 * it through kotlinx.serialization. The list serializer is built once, lazily, and kept in slot 0
 * of $childSerializers, which childSerializers() and both the decode and encode paths of
 * $serializer read. Decoding tracks in a bitmask whether "data" arrived, and the bitmask
 * constructor substitutes the empty list when it did not. Encoding leaves the list out when it
 * equals the empty list, unless the format asks for defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.EmptyList;
import unnamed.FieldErrors;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class CommandListResponse {
    public static final Companion Companion = new Companion();
    /**
     * The array is indexed like the descriptor's elements. Slot 0 holds a Lazy, so the
     * ListSerializer of CommandDto is made on first use rather than when the class loads.
     */
    public static final Lazy[] $childSerializers;
    public final List<CommandDto> data;

    static {
        // In PUBLICATION mode, concurrent first callers may each compute the serializer, but one
        // result is kept for all later reads.
        Lazy[] childSerializers = {MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(CommandDto.$serializer.INSTANCE))};
        $childSerializers = childSerializers;
    }

    // Bits of seen mark which elements were present in the decoded input.
    public CommandListResponse(int seen, List data) {
        // With bit 1 clear, "data" was absent and the field becomes EmptyList. A "data" element
        // that was present is stored as given.
        if((seen & 1) == 0) {
            this.data = EmptyList.INSTANCE;
            return;
        }

        this.data = data;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommandListResponse)) {
            return false;
        }
        if(!Objects2.areEqual(this.data, ((CommandListResponse)object).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // data is non-null on the decoded path, because an absent element becomes EmptyList, so
        // its list hash is used directly.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "CommandListResponse(data=" + this.data + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.CommandListResponse", INSTANCE, 1);
            // The true flag marks "data" as optional. That lets decoding finish without it and
            // lets the constructor fill in the empty default.
            generated.addElement("data", true);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{((KSerializer)CommandListResponse.$childSerializers[0].getValue())};
        }

        @Override
        public final CommandListResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            Object data = null;
            int seen = 0;
            while(reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // The lazily built list serializer decodes the array of CommandDto
                        // objects. The earlier value is passed along as the previous value for a
                        // repeated key.
                        data = composite.decodeSerializableElement(descriptor, 0, ((KSerializer)CommandListResponse.$childSerializers[0].getValue()), data);
                        seen |= 1;
                        break;
                    }
                    default: {
                        FieldErrors.unknownField(index);
                        return null;
                    }
                }
            }

            composite.endStructure(descriptor);
            return new CommandListResponse(seen, ((List)data));
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            this.serialize(encoder, ((CommandListResponse)object));
        }

        public final void serialize(Encoder encoder, CommandListResponse commandListResponse) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Any list equal to the empty list is left out. As a result, an empty list and a
            // missing "data" element encode the same way unless defaults are requested, and both
            // decode back to EmptyList.
            if(composite.shouldEncodeElementDefault(descriptor, 0) || !Objects2.areEqual(commandListResponse.data, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(descriptor, 0, ((KSerializer)CommandListResponse.$childSerializers[0].getValue()), commandListResponse.data);
            }

            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    public static KSerializer<CommandListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
