/*
 * Pairs a session id with an optional agent string for kotlinx.serialization. Both elements are
 * optional: a missing "id" becomes "", and a missing or null "agent" becomes null. The $serializer
 * records each element it sees in a two-bit mask, and the constructor reads that mask to choose
 * between the decoded value and the default. On write it drops any element equal to its default,
 * unless the format requests defaults.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.t33;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class SessionAgentDto {
    public static final Companion Companion = new Companion();
    /**
     * Nullable: null both when "agent" is absent and when it is sent as an explicit null.
     */
    public final String agent;
    /**
     * Filled from the wire key "id"; "" when the key is absent.
     */
    public final String sessionId;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionAgentDto", INSTANCE, 2);
            // This "id" is optional (true), unlike the required "id" in SavedPermissionDto.
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("agent", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            serializers[0] = StringSerializer.INSTANCE;
            // The nullable wrapper lets agent accept an explicit null from the input.
            serializers[1] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return serializers;
        }

        @Override
        public final SessionAgentDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor matD = descriptor;
            boolean decodeDone = true;
            // Bit 0 marks "id" as seen and bit 1 marks "agent" as seen.
            int index = 0;
            String sessionId = null;
            String agent = null;
            CompositeDecoder compositeDecoder = decoder.beginStructure(matD);
            while (decodeDone) {
                int elementIndex = compositeDecoder.decodeElementIndex(matD);
                switch (elementIndex) {
                    // -1 ends the loop.
                    case -1:
                        decodeDone = false;
                        break;
                    case 0:
                        sessionId = compositeDecoder.decodeStringElement(matD, 0);
                        index |= 1;
                        break;
                    case 1:
                        // An explicit null still sets bit 2. The constructor then stores null,
                        // which gives the same result as an absent key.
                        agent = (String) compositeDecoder.decodeNullableSerializableElement(matD, 1, StringSerializer.INSTANCE, agent);
                        index |= 2;
                        break;
                    default:
                        // An unexpected index goes to ErrorReporter.unknownIndex. If that call
                        // returns, null is returned.
                        ErrorReporter.unknownIndex(elementIndex);
                        return null;
                }
            }
            compositeDecoder.endStructure(matD);
            // Example: {"id":"s1"} gives index 1, so sessionId is "s1" and agent is null.
            return new SessionAgentDto(index, sessionId, agent);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionAgentDto sessionAgentDto) {
            encoder.getClass();
            sessionAgentDto.getClass();
            SerialDescriptor matD = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(matD);
            // A sessionId of "" cannot be told apart from an absent one, so it is omitted.
            if (compositeEncoder.shouldEncodeElementDefault(matD, 0) || !Objects2.areEqual(sessionAgentDto.sessionId, "")) {
                compositeEncoder.encodeStringElement(matD, 0, sessionAgentDto.sessionId);
            }
            // A null agent is omitted. It is written as an explicit null only when defaults are
            // requested.
            if (compositeEncoder.shouldEncodeElementDefault(matD, 1) || sessionAgentDto.agent != null) {
                compositeEncoder.encodeNullableSerializableElement(matD, 1, StringSerializer.INSTANCE, sessionAgentDto.agent);
            }
            compositeEncoder.endStructure(matD);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SessionAgentDto) value);
        }
    }

    // Bit n of i tells whether property n was present in the decoded input
    public SessionAgentDto(int i, String str, String str2) {
        if ((i & 1) == 0) {
            this.sessionId = "";
        } else {
            this.sessionId = str;
        }
        if ((i & 2) == 0) {
            this.agent = null;
        } else {
            this.agent = str2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionAgentDto)) {
            return false;
        }
        SessionAgentDto sessionAgentDto = (SessionAgentDto) obj;
        // Compares both properties, the same ones that hashCode and toString use.
        return Objects2.areEqual(this.sessionId, sessionAgentDto.sessionId) && Objects2.areEqual(this.agent, sessionAgentDto.agent);
    }

    @Override
    public final int hashCode() {
        // The sessionId hash is multiplied by 31, and agent adds its own hash or 0 when null.
        // sessionId is dereferenced without a null check.
        int hash = this.sessionId.hashCode() * 31;
        String agent = this.agent;
        return hash + (agent == null ? 0 : agent.hashCode());
    }

    @Override
    public final String toString() {
        // The labels use the wire names, id and agent.
        return ArcPaths.concat("SessionAgentDto(id=", this.sessionId, ", agent=", this.agent, ")");
    }

    public static KSerializer<SessionAgentDto> serializer() {
        return $serializer.INSTANCE;
    }
}
