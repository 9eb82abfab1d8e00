/*
 * Request body that names a message by messageID and carries an optional files flag, converted
 * with kotlinx.serialization. The two constructors set files differently. The mask-taking one,
 * used by deserialize, leaves files null when the key is absent. RevertStageRequest(String) sets
 * files to Boolean.TRUE, so a request built in code is written with files set to true. The nested
 * serializer always writes messageID and writes files only when it is non-null or the encoder asks
 * for defaults.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanCodec;
import unnamed.Equality;
import unnamed.IndexErrors;
import unnamed.PluginDefaults;
import unnamed.PluginDescriptor;
import unnamed.PluginErrors;
import unnamed.PluginSerializer;
import unnamed.SerializableModel;
import unnamed.StringCodec;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SyntheticMember;

/** Revert stage request. */
@SerializableModel
public final class RevertStageRequest {
    public static final Companion Companion = new Companion();
    public final String messageID;
    public final Boolean files;

    @SyntheticMember
    public static final class $serializer implements PluginSerializer {

        public static final int $stable = 0;

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // messageID at index 0 is required, and files at index 1 is optional.
            PluginDescriptor elements = new PluginDescriptor("dev.opencode.android.api.RevertStageRequest", INSTANCE, 2);
            elements.addElement("messageID", false);
            elements.addElement("files", true);
            descriptor = elements;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // files uses the nullable wrapper around BooleanCodec, so JSON null is accepted and
            // read as null.
            return new KSerializer[] { StringCodec.INSTANCE, BuiltinSerializersKt.getNullable(BooleanCodec.INSTANCE) };
        }

        @Override
        public final RevertStageRequest deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String messageID = null;
            Boolean files = null;
            // For example, {"messageID":"m1"} gives mask 1 and leaves files null, while an input
            // with only "files" gives mask 2 and fails in the constructor.
            while (reading) {
                int n = input.decodeElementIndex(serialDescriptor);
                if (n == -1) {
                    reading = false;
                } else if (n == 0) {
                    messageID = input.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (n != 1) {
                    // Any index other than -1, 0 or 1 is passed to IndexErrors.unknownIndex, and
                    // no request is built.
                    IndexErrors.unknownIndex(n);
                    return null;
                } else {
                    files = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 1, BooleanCodec.INSTANCE, files);
                    mask |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            return new RevertStageRequest(mask, messageID, files);
        }

        public final void serialize(Encoder encoder, RevertStageRequest revertStageRequest) {
            encoder.getClass();
            revertStageRequest.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, revertStageRequest.messageID);
            // files is omitted when null, which matches the default used on decode, so a decoded
            // request without files is written back without it.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || revertStageRequest.files != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, BooleanCodec.INSTANCE, revertStageRequest.files);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginDefaults.NO_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RevertStageRequest) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * deserialize calls this. Mask 3 keeps both decoded values, and mask 1 leaves files null.
     */
    public RevertStageRequest(int seen, String messageID, Boolean files) {
        // The messageID field is required.
        if (1 != (seen & 1)) {
            PluginErrors.missingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.messageID = messageID;
        if ((seen & 2) == 0) {
            this.files = null;
        } else {
            this.files = files;
        }
    }

    /**
     * For callers that build a request directly. files is TRUE here, unlike the null used on
     * decode, so this object and one decoded from {"messageID":"a"} with the same messageID are
     * not equal.
     */
    public RevertStageRequest(String messageID) {
        this.messageID = messageID;
        this.files = Boolean.TRUE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevertStageRequest)) {
            return false;
        }
        RevertStageRequest revertStageRequest = (RevertStageRequest) obj;
        if (!Equality.areEqual(this.messageID, revertStageRequest.messageID)) {
            return false;
        }
        if (!Equality.areEqual(this.files, revertStageRequest.files)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: messageID "a" hashes to 97, and 97 * 31 = 3007. Adding Boolean.TRUE's hashCode
        // of 1231 gives 4238; a null files adds 0 and leaves 3007.
        return this.messageID.hashCode() * 31 + (this.files == null ? 0 : this.files.hashCode());
    }

    @Override
    public String toString() {
        return "RevertStageRequest(messageID=" + this.messageID + ", files=" + this.files + ")";
    }

    public static KSerializer<RevertStageRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
