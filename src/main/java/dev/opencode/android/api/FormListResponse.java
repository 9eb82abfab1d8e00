/*
 * Holds a list of FormInfoDto under an optional "data" key, with conversion to and from
 * kotlinx.serialization through the nested $serializer singleton. The list serializer is built
 * over FormInfoDto's own serializer and kept in the lazily filled $childSerializers slot.
 * childSerializers, deserialize and serialize all read it from there. Decoding records in a
 * one-bit mask whether "data" appeared. The constructor substitutes an empty list when it did not,
 * so a missing key is never an error here. Encoding omits an empty list unless the encoder asks
 * for defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;

@Serializable
public final class FormListResponse {
    public static final Companion Companion = new Companion();

    /**
     * A single slot for element 0: a List serializer over FormInfoDto.$serializer.INSTANCE. It is
     * held in a Lazy created in PUBLICATION mode and fetched through getValue wherever the list is
     * encoded or decoded.
     */
    public static final Lazy[] $childSerializers = {MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(FormInfoDto.$serializer.INSTANCE))};
    public final List<FormInfoDto> data;

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) FormListResponse.$childSerializers[0].getValue()};
        }

        @Override
        public final FormListResponse deserialize(Decoder decoder) {
            List data;
            int seen;
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = FormListResponse.$childSerializers;
            boolean running = true;
            data = null;
            seen = 0;
            // The loop ends when decodeElementIndex returns -1. Index 0 decodes the list, and any
            // other index goes to ErrorReporter.unknownIndex, after which the method returns null.
            while (running) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    running = false;
                } else {
                    if (index != 0) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    data = (List) composite.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), data);
                    // Bit 1 tells the constructor that a real list arrived instead of the default.
                    seen = 1;
                }
            }
            composite.endStructure(serialDescriptor);
            return new FormListResponse(seen, data);
        }

        public final void serialize(Encoder encoder, FormListResponse value) {
            encoder.getClass();
            value.getClass();
            List list = value.data;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // An empty data list is left out unless shouldEncodeElementDefault requires defaults.
            // A missing key decodes back to EmptyList.INSTANCE in the constructor.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.equal(list, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(serialDescriptor, 0, (KSerializer) FormListResponse.$childSerializers[0].getValue(), list);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.FormListResponse", instance, 1);
            // "data" is added with true (optional), so unlike FormEnvelope's "data", an absent key
            // does not stop construction.
            pluginGeneratedSerialDescriptor.addElement("data", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FormListResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public FormListResponse(int seen, List list) {
        List dataValue;
        // There is no required-field check. When bit 1 is clear, the list defaults to
        // EmptyList.INSTANCE. Example: {} gives seen = 0 and data = EmptyList.INSTANCE, while
        // {"data":[]} gives seen = 1 and the decoded list.
        if ((seen & 1) == 0) {
            dataValue = EmptyList.INSTANCE;
        } else {
            dataValue = list;
        }
        this.data = dataValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FormListResponse) && Objects2.equal(this.data, ((FormListResponse) other).data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "FormListResponse(data=" + this.data + ")";
    }

    public static KSerializer<FormListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
