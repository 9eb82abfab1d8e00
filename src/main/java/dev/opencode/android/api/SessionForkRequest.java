/*
 * Holds the request body for forking a session, with one optional nullable string "before", plus
 * its generated kotlinx.serialization serializer. App code builds it through the one-argument
 * constructor. The serializer writes "before" only when it is non-null, unless the format encodes
 * defaults. When reading, the serializer uses the mask constructor, which leaves "before" null if
 * the key was absent.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import unnamed.HashUtils;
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
public final class SessionForkRequest {
    public static final Companion Companion = new Companion();
    public final String before;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionForkRequest)) {
            return false;
        }
        return Objects2.areEqual(this.before, ((SessionForkRequest) obj).before);
    }

    public int hashCode() {
        String before = this.before;
        // A null "before" hashes to 0, which agrees with equals treating two null values as equal.
        if (before == null) {
            return 0;
        }
        return before.hashCode();
    }

    public String toString() {
        // The output has the form "SessionForkRequest(before=...)".
        return HashUtils.concat("SessionForkRequest(before=", this.before, ")");
    }

    // Bit 0 of mask is set when "before" was present; otherwise it stays null.
    public SessionForkRequest(int mask, String before) {
        if ((mask & 1) == 0) {
            this.before = null;
        } else {
            this.before = before;
        }
    }

    /**
     * Direct constructor with no mask: the argument is stored as given, including null, which the
     * serializer then omits unless defaults are encoded.
     */
    public SessionForkRequest(String before) {
        this.before = before;
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionForkRequest", instance, 1);
            // The single element is flagged optional, so {} decodes successfully with "before"
            // left null.
            generatedDescriptor.addElement("before", true);
            descriptor = generatedDescriptor;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, SessionForkRequest sessionForkRequest) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // With encodeDefaults off, new SessionForkRequest(null) is written as {}, while new
            // SessionForkRequest("m1") is written as {"before":"m1"}.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || sessionForkRequest.before != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, sessionForkRequest.before);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionForkRequest) obj);
        }

        public SessionForkRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String before = null;
            while (reading) {
                int n = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (n != -1) {
                    if (n == 0) {
                        // The earlier value is passed as the previous value, so a repeated
                        // "before" key gives the decoder the first one. The mask is assigned 1
                        // because there is only one field.
                        before = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, before);
                        mask = 1;
                    } else {
                        // Any index other than 0 or -1 is passed to
                        // ErrorReporter.throwUnknownIndex, and the return ends decoding without an
                        // instance.
                        ErrorReporter.throwUnknownIndex(n);
                        return null;
                    }
                } else {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Mask 1 keeps the decoded value, including an explicit null; mask 0 (key absent)
            // gives null through the constructor's default branch.
            return new SessionForkRequest(mask, before);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionForkRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
