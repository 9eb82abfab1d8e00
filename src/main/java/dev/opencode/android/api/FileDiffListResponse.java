/*
 * Wraps a list of FileDiffDto under one "data" element and maps it to and from
 * kotlinx.serialization formats. The list serializer is created lazily on first use and held in
 * the static serializers array. childSerializers, deserialize and serialize all read it from
 * there, so every path shares one instance. A missing "data" key decodes to an empty list, and an
 * empty list is left out when encoding unless the encoder asks for defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SerializerMarker;
import unnamed.ExceptionsKt;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.Objects2;
import unnamed.ModelDescriptor;
import unnamed.ErrorReporter;
import kotlin.collections.EmptyList;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.MapUtils;
import unnamed.SerializableModel;
import unnamed.ModelSerializer;
import kotlin.jvm.functions.Function0;

@SerializableModel
public final class FileDiffListResponse {
    public static final Companion Companion = new Companion();
    /**
     * Holds one lazy slot per element index. Slot 0 holds the list serializer for data, and it is
     * read through getValue(), which builds it from FileDiffDto's serializer on the first call.
     */
    public static final Lazy[] serializers;

    public final List<FileDiffDto> data;

    static {
        Function0 config = () -> BuiltinSerializersKt.ListSerializer(FileDiffDto.$serializer.INSTANCE);
        serializers = new Lazy[]{MapUtils.lazy(LazyMode.PUBLICATION, config)};
    }

    @SerializerMarker
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            ModelDescriptor desc = new ModelDescriptor("dev.opencode.android.api.FileDiffListResponse", serializer, 1);
            desc.addElement("data", true);
            descriptor = desc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The same lazily built list serializer serves as the only child, at index 0.
            return new KSerializer[]{(KSerializer) FileDiffListResponse.serializers[0].getValue()};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public final FileDiffListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The array is read once into a local before the loop, and each read of the element
            // fetches slot 0 from it.
            Lazy[] lazySerializers = FileDiffListResponse.serializers;
            int i = 0;
            boolean decoding = true;
            List list = null;
            while (decoding) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    list = (List) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), list);
                    // i is assigned 1 rather than or-ed because data is the only element. A
                    // repeated data key decodes again, with the earlier list passed in as the
                    // previous value.
                    i = 1;
                } else {
                    // Any index other than 0 or -1 goes to ErrorReporter.unknownField, and no
                    // response is built.
                    ErrorReporter.unknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            return new FileDiffListResponse(i, list);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (FileDiffListResponse) obj);
        }

        public final void serialize(Encoder encoder, FileDiffListResponse value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // An empty list equals EmptyList.INSTANCE, the default the constructor supplies. Both
            // {"data":[]} and {} therefore decode to an empty data list, and an empty list is left
            // out unless defaults are requested.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.areEqual(value.data, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) serializers[0].getValue(), value.data);
            }
            output.endStructure(serialDescriptor);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileDiffListResponse)) {
            return false;
        }
        return Objects2.areEqual(this.data, ((FileDiffListResponse) obj).data);
    }

    @Override
    public final int hashCode() {
        // data is hashed without a null check, since decoding always sets it to either the decoded
        // list or the empty default.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "FileDiffListResponse(data=" + this.data + ")";
    }

    // Bit 0 of i marks whether "data" was present in the decoded input.
    public FileDiffListResponse(int i, List data) {
        // Without bit 1 the passed list is ignored and data becomes the shared empty list, so a
        // caller building a response with content must pass i = 1.
        if ((i & 1) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = data;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<FileDiffListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
