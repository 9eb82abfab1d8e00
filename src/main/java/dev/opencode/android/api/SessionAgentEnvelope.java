package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Equality;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.MissingFieldErrors;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.UnknownFieldErrors;

/**
 * Envelope carrying a {@link SessionAgentDto} under the {@code data} key.
 */
@Serializable
public final class SessionAgentEnvelope {
    public static final Companion Companion = new Companion();

    public final SessionAgentDto data;

    /** Used by the serializer; {@code seen} has one bit per field that was present. */
    public SessionAgentEnvelope(int seen, SessionAgentDto data) {
        if (1 != (seen & 1)) {
            MissingFieldErrors.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionAgentEnvelope)) {
            return false;
        }
        SessionAgentEnvelope envelope = (SessionAgentEnvelope) other;
        if (!Equality.areEqual(data, envelope.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionAgentEnvelope(data=" + data + ")";
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generated =
                    new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionAgentEnvelope", INSTANCE, 1);
            generated.addElement("data", false);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{SessionAgentDto.$serializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final SessionAgentEnvelope deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            SessionAgentDto data = null;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    data = (SessionAgentDto) composite.decodeSerializableElement(descriptor, 0,
                            SessionAgentDto.$serializer.INSTANCE, data);
                    seen = 1;
                } else {
                    UnknownFieldErrors.throwUnknownField(index);
                    return null;
                }
            }
            composite.endStructure(descriptor);
            return new SessionAgentEnvelope(seen, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionAgentEnvelope value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeSerializableElement(descriptor, 0, SessionAgentDto.$serializer.INSTANCE, value.data);
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SessionAgentEnvelope) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionAgentEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
