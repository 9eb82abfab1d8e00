/*
 * Carries one JSON object under a required "answer" key and converts it to and from
 * kotlinx.serialization through the nested $serializer singleton. Decoding records in a one-bit
 * mask whether "answer" appeared, then calls the mask-checking constructor, which rejects input
 * without it. Encoding writes answer every time, using the JsonObject serializer. A second,
 * one-argument constructor sets answer directly for objects built in code, bypassing the mask
 * check.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import unnamed.Objects2;
import unnamed.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;

@Serializable
public final class FormReplyRequest {
    public static final Companion Companion = new Companion();
    public final JsonObject answer;

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The answer is decoded and encoded as a raw JsonObject, so its inner keys are not
            // checked here.
            return new KSerializer[]{JsonObjectSerializer.INSTANCE};
        }

        @Override
        public final FormReplyRequest deserialize(Decoder decoder) {
            JsonObject answer;
            int seen;
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean running = true;
            seen = 0;
            answer = null;
            // The loop runs until decodeElementIndex returns -1. Index 0 is the only known
            // element, so any other index goes to ErrorReporter.unknownIndex and the method
            // returns null.
            while (running) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    running = false;
                } else {
                    if (index != 0) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    answer = (JsonObject) composite.decodeSerializableElement(serialDescriptor, 0, JsonObjectSerializer.INSTANCE, answer);
                    seen = 1;
                }
            }
            composite.endStructure(serialDescriptor);
            return new FormReplyRequest(seen, answer);
        }

        public final void serialize(Encoder encoder, FormReplyRequest value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // answer is required in the descriptor and has no default, so it is written with no
            // comparison.
            composite.encodeSerializableElement(serialDescriptor, 0, JsonObjectSerializer.INSTANCE, value.answer);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.FormReplyRequest", instance, 1);
            // "answer" is added with false, which makes it the single required element.
            pluginGeneratedSerialDescriptor.addElement("answer", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FormReplyRequest) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public FormReplyRequest(int seen, JsonObject answer) {
        // When bit 1 is clear, throwMissingField gets seen, the required mask 1 and the
        // descriptor, and throw null keeps the constructor from finishing. Example: {} gives seen
        // = 0, so decoding fails.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.answer = answer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FormReplyRequest) && Objects2.equal(this.answer, ((FormReplyRequest) other).answer);
    }

    @Override
    public final int hashCode() {
        // answer.hashCode() is called directly, so this relies on answer being non-null.
        return this.answer.hashCode();
    }

    @Override
    public final String toString() {
        return "FormReplyRequest(answer=" + this.answer + ")";
    }

    /**
     * Builds a request in code. answer is stored as given, without the seen-mask check, which
     * applies only on the decoding path.
     */
    public FormReplyRequest(JsonObject answer) {
        this.answer = answer;
    }

    public static KSerializer<FormReplyRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
