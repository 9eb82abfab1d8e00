package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Generated;
import unnamed.ExceptionsKt;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import unnamed.NonNullStringSerializer;
import unnamed.Objects2;
import unnamed.ErrorReporter;
import unnamed.SerializationErrors;
import unnamed.Serializable;

@Serializable
public final class SwitchAgentRequest {

    public static final Companion Companion = new Companion();

    public final String agent;

    public SwitchAgentRequest(int mask, String agent) {
        // "agent" is required
        if (1 != (mask & 1)) {
            SerializationErrors.throwMissingField(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.agent = agent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchAgentRequest)) {
            return false;
        }
        return Objects2.equal(this.agent, ((SwitchAgentRequest) obj).agent);
    }

    @Override
    public final int hashCode() {
        return this.agent.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("SwitchAgentRequest(agent=", this.agent, ")");
    }

    public SwitchAgentRequest(String agent) {
        this.agent = agent;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer wire = new $serializer();
            INSTANCE = wire;
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("dev.opencode.android.api.SwitchAgentRequest", wire, 1);
            generatedDescriptor.addElement("agent", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{NonNullStringSerializer.INSTANCE};
        }

        @Override
        public final SwitchAgentRequest deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            boolean reading = true;
            int mask = 0;
            String agent = null;
            while (reading) {
                int index = reader.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    agent = reader.decodeStringElement(desc, 0);
                    mask = 1;
                } else {
                    ErrorReporter.reportUnknownIndex(index);
                    return null;
                }
            }
            reader.endStructure(desc);
            return new SwitchAgentRequest(mask, agent);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SwitchAgentRequest switchAgentRequest) {
            encoder.getClass();
            switchAgentRequest.getClass();
            SerialDescriptor desc = descriptor;
            CompositeEncoder writer = encoder.beginStructure(desc);
            writer.encodeStringElement(desc, 0, switchAgentRequest.agent);
            writer.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SwitchAgentRequest) obj);
        }
    }

    public static KSerializer<SwitchAgentRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
