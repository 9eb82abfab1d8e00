/*
 * Wraps a single FormInfoDto under a required "data" key and converts it to and from
 * kotlinx.serialization encoders and decoders. The nested $serializer singleton owns a one-element
 * descriptor. Its deserialize walks the element indices, records in a bit mask whether "data"
 * appeared, and hands the mask and value to the mask-checking constructor, which rejects input
 * without "data". Its serialize writes data every time by delegating to FormInfoDto's serializer.
 * Companion.serializer() and the static serializer() both return that same singleton.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import unnamed.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;

@Serializable
public final class FormEnvelope {
    public static final Companion Companion = new Companion();
    public final FormInfoDto data;

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Element 0 is the FormInfoDto, so its serializer is the only child; this order has to
            // match the descriptor built in the static block.
            return new KSerializer[]{FormInfoDto.$serializer.INSTANCE};
        }

        @Override
        public final FormEnvelope deserialize(Decoder decoder) {
            FormInfoDto data;
            int seen;
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean running = true;
            seen = 0;
            data = null;
            // Reads elements until decodeElementIndex returns -1, meaning the structure is
            // finished. Index 0 is the only known element, so any other index goes to
            // ErrorReporter.unknownIndex and the method returns null.
            while (running) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    running = false;
                } else {
                    if (index != 0) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    data = (FormInfoDto) composite.decodeSerializableElement(serialDescriptor, 0, FormInfoDto.$serializer.INSTANCE, data);
                    // Bit 1 records that "data" arrived; the constructor checks only this bit.
                    seen = 1;
                }
            }
            composite.endStructure(serialDescriptor);
            return new FormEnvelope(seen, data);
        }

        public final void serialize(Encoder encoder, FormEnvelope value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // The descriptor marks data as required, so it is written with no default comparison.
            composite.encodeSerializableElement(serialDescriptor, 0, FormInfoDto.$serializer.INSTANCE, value.data);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // The third argument is the element count, 1. "data" is added with false, meaning it
            // is not optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.FormEnvelope", instance, 1);
            pluginGeneratedSerialDescriptor.addElement("data", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FormEnvelope) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public FormEnvelope(int seen, FormInfoDto data) {
        // If bit 1 is clear, no "data" was decoded. throwMissingField receives the seen mask, the
        // required mask 1 and the descriptor, and the throw null after it means the constructor
        // never completes normally. Example: an empty object leaves seen = 0, and 0 & 1 = 0, so
        // construction fails.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FormEnvelope) && Objects2.equal(this.data, ((FormEnvelope) other).data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "FormEnvelope(data=" + this.data + ")";
    }

    public static KSerializer<FormEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
