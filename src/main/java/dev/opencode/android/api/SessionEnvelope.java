/*
 * Holds the response wrapper whose single required "data" field carries a SessionDto, with a
 * generated kotlinx.serialization serializer that reads and writes it. Decoding walks the element
 * indices reported by the decoder, records which fields appeared in a bit mask, and passes that
 * mask to the constructor. The constructor then rejects input without "data" by calling the
 * library's missing-field routine. Encoding writes "data" every time. The nested $serializer, the
 * Companion and the static serializer() all expose the same singleton.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.t33;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class SessionEnvelope {
    public static final Companion Companion = new Companion();
    /**
     * For instances built by deserialize this is never null: bit 0 clear takes the exception path
     * in the constructor, and the value is decoded with the non-nullable SessionDto serializer.
     */
    public final SessionDto data;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionEnvelope)) {
            return false;
        }
        return Objects2.areEqual(this.data, ((SessionEnvelope) obj).data);
    }

    public int hashCode() {
        // Calls data.hashCode() with no null check, relying on the non-null rule above; it agrees
        // with equals, which compares only data.
        return this.data.hashCode();
    }

    public String toString() {
        return "SessionEnvelope(data=" + this.data + ")";
    }

    // Bit 0 of mask is set when "data" was present; it is required.
    public SessionEnvelope(int mask, SessionDto sessionDto) {
        if (1 == (mask & 1)) {
            this.data = sessionDto;
        } else {
            // Missing "data": PluginExceptionsKt.throwMissingFieldException receives the mask, 1 and the descriptor. If it returns, throw
            // null raises NullPointerException, so no instance is ever built with bit 0 clear.
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public KSerializer[] childSerializers() {
            return new KSerializer[]{SessionDto.$serializer.INSTANCE};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // The serial name is the fully qualified class name, with room for one element;
            // addElement with false marks "data" as required, so a decoder that sees no "data" key
            // leaves bit 0 clear.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionEnvelope", instance, 1);
            generatedDescriptor.addElement("data", false);
            descriptor = generatedDescriptor;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, SessionEnvelope sessionEnvelope) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Unlike the optional fields in the sibling DTOs, there is no
            // shouldEncodeElementDefault check here: "data" is written on every call.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, SessionDto.$serializer.INSTANCE, sessionEnvelope.data);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionEnvelope) obj);
        }

        public SessionEnvelope deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            SessionDto sessionDto = null;
            while (reading) {
                int n = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (n != -1) {
                    if (n == 0) {
                        // The earlier sessionDto is passed as the previous value, so a repeated
                        // "data" key gives the decoder the first value. The mask is assigned 1
                        // rather than OR-ed because there is only one field.
                        sessionDto = (SessionDto) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, SessionDto.$serializer.INSTANCE, sessionDto);
                        mask = 1;
                    } else {
                        // Any index other than 0 or -1 is handed to
                        // ErrorReporter.throwUnknownIndex, and the return that follows ends
                        // decoding without building an instance.
                        ErrorReporter.throwUnknownIndex(n);
                        return null;
                    }
                } else {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // For an empty object such as {}, mask stays 0, so the constructor goes down its
            // missing-field path instead of returning an envelope with null data.
            return new SessionEnvelope(mask, sessionDto);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Returns the same singleton as Companion.serializer(), but typed as
     * KSerializer<SessionEnvelope> for Java callers.
     */
    public static KSerializer<SessionEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
