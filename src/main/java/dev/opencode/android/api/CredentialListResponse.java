/*
 * Wraps a list of CredentialDto objects under a single optional data key for
 * kotlinx.serialization. The list serializer sits in a static Lazy array and is reached through
 * slot 0 by childSerializers, deserialize and serialize. A missing data key decodes to
 * EmptyLists.EMPTY. serialize leaves the key out when the list equals that empty list, unless the
 * encoder asks for defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.GeneratedApi;
import unnamed.SerializerArrays;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.Objects2;
import unnamed.GeneratedSerialDescriptor;
import unnamed.ErrorReporter;
import unnamed.EmptyLists;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.MapUtils;
import unnamed.SerializableClass;
import unnamed.GeneratedKSerializer;
import kotlin.jvm.functions.Function0;

@SerializableClass
public final class CredentialListResponse {
    public static final Companion Companion = new Companion();
    // Lazily created child serializers, indexed by element
    public static final Lazy[] serializers;
    public final List<CredentialDto> data;

    static {
        // The initializer is a lambda, so building the list serializer is deferred until the Lazy
        // in slot 0 evaluates it. The single slot matches element index 0.
        Function0 initializer = () -> BuiltinSerializersKt.ListSerializer(CredentialDto.$serializer.INSTANCE);
        serializers = new Lazy[]{MapUtils.lazy(LazyMode.PUBLICATION, initializer)};
    }

    @GeneratedApi
    public static final class $serializer implements GeneratedKSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer self = new $serializer();
            INSTANCE = self;
            GeneratedSerialDescriptor $serialDesc = new GeneratedSerialDescriptor("dev.opencode.android.api.CredentialListResponse", self, 1);
            $serialDesc.addElement("data", true);
            descriptor = $serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) CredentialListResponse.serializers[0].getValue()};
        }

        @Override
        public final CredentialListResponse deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            boolean decode = true;
            int seen1 = 0;
            List list = null;
            while (decode) {
                int decodeElementIndex = input.decodeElementIndex(getDescriptor());
                if (decodeElementIndex == -1) {
                    decode = false;
                } else if (decodeElementIndex == 0) {
                    // The list decoded so far is passed as the previous value. seen1 is assigned
                    // rather than OR-ed because the only element is bit 1.
                    list = (List) input.decodeSerializableElement(getDescriptor(), 0, (KSerializer) CredentialListResponse.serializers[0].getValue(), list);
                    seen1 = 1;
                } else {
                    // An index other than 0 goes to ErrorReporter; if that returns, deserialize
                    // yields null.
                    ErrorReporter.reportUnknownField(decodeElementIndex);
                    return null;
                }
            }
            input.endStructure(getDescriptor());
            return new CredentialListResponse(seen1, list);
        }

        public final void serialize(Encoder encoder, CredentialListResponse value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            Lazy[] lazySerializers = serializers;
            // With defaults off, a list equal to EmptyLists.EMPTY is not written, and the missing
            // key decodes back to EmptyLists.EMPTY.
            if (output.shouldEncodeElementDefault(getDescriptor(), 0) || !Objects2.areEqual(value.data, EmptyLists.EMPTY)) {
                output.encodeSerializableElement(getDescriptor(), 0, (KSerializer) lazySerializers[0].getValue(), value.data);
            }
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CredentialListResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Deserialization constructor; {@code seen} is a bitmask of the fields present in the input.
     */
    public CredentialListResponse(int seen, List data) {
        // There is no required field, so no MissingFields check is made. An input of {} gives seen
        // = 0 and data = EmptyLists.EMPTY.
        if ((seen & 1) == 0) {
            this.data = EmptyLists.EMPTY;
        } else {
            this.data = data;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CredentialListResponse)) {
            return false;
        }
        if (!Objects2.areEqual(this.data, ((CredentialListResponse) other).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash delegates to the list's own hash, in line with equals, which compares only
        // data.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "CredentialListResponse(data=" + this.data + ")";
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<CredentialListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
