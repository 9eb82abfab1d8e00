/*
 * Converts a permission reply, a required decision and an optional message, to JSON and back. It
 * also offers a plain constructor for building a reply in code. The $serializer decodes keys in
 * any order into a bit mask, and the mask constructor throws when decision is missing. Encoding
 * always writes decision and writes message only when it is non-null or defaults are requested. A
 * reply built from decision alone is therefore sent without a message key.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.FieldChecks;
import unnamed.GeneratedDescriptor;
import unnamed.HiddenApi;
import unnamed.Objects2;
import unnamed.PluginSerializer;
import unnamed.SerialModel;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Reply to a permission request: a required decision and an optional message.
 */
@SerialModel
public final class PermissionReplyRequest {
    /**
     * The companion and the static serializer() both hand out $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    public final String decision;

    public final String message;

    // Used by the serializer; bit n of the mask is set when element n was read.
    public PermissionReplyRequest(int i, String decision, String message) {
        // Bit 0 is decision. A mask of 2, with only message read, fails here, and the throw null
        // stops construction if the missing-fields call returns.
        if (1 != (i & 1)) {
            FieldChecks.throwMissingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.decision = decision;
        // Bit 1 gates message. For example, mask 1 gives a null message regardless of the
        // argument.
        if ((i & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    /**
     * For building a reply in code. message stays null, so serialize leaves it out under the
     * default encoder settings.
     */
    public PermissionReplyRequest(String decision) {
        this.decision = decision;
        this.message = null;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionReplyRequest)) {
            return false;
        }
        PermissionReplyRequest that = (PermissionReplyRequest) other;
        if (!Objects2.areEqual(this.decision, that.decision)) {
            return false;
        }
        if (!Objects2.areEqual(this.message, that.message)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // decision's hash times 31, plus the message hash, or 0 for a null message.
        int result = this.decision.hashCode();
        return (result * 31) + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        return "PermissionReplyRequest(decision=" + this.decision + ", message=" + this.message + ")";
    }

    @HiddenApi
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 0;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // Index 0 is the non-nullable decision, and index 1 is a nullable message. The order
            // must match the descriptor.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public PermissionReplyRequest deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor2 = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            int i = 0;
            String decision = null;
            String message = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor2);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 is sent to unknownIndex, and no object is
                        // returned.
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    // The current message is passed as the previous value, so a repeated key
                    // decodes on top of it.
                    message = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, message);
                    i |= 2;
                } else {
                    // Decision is read as a plain string element, so a null here is not accepted
                    // the way message allows.
                    decision = input.decodeStringElement(descriptor2, 0);
                    i |= 1;
                }
            }
            input.endStructure(descriptor2);
            // Missing decision is detected only now, in the mask constructor, after endStructure.
            return new PermissionReplyRequest(i, decision, message);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, PermissionReplyRequest value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor2 = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            String decision = value.decision;
            String message = value.message;
            output.encodeStringElement(descriptor2, 0, decision);
            // message is omitted when null unless shouldEncodeElementDefault requests defaults.
            if (output.shouldEncodeElementDefault(descriptor2, 1) || message != null) {
                output.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, message);
            }
            output.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PermissionReplyRequest) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two elements, with decision required (false) and message optional (true), matching
            // the mask constructor's check of bit 0 only.
            GeneratedDescriptor serialDescriptor = new GeneratedDescriptor("dev.opencode.android.api.PermissionReplyRequest", serializer, 2);
            serialDescriptor.addElement("decision", false);
            serialDescriptor.addElement("message", true);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<PermissionReplyRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
