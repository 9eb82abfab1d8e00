/*
 * Holds a single required SessionRevertDto under the JSON key "data". The nested serializer hands
 * that element to SessionRevertDto's own serializer in both directions. The constructor rejects
 * input in which the key never appeared. equals, hashCode and toString all defer to the wrapped
 * object.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Equality;
import unnamed.IndexErrors;
import unnamed.PluginDefaults;
import unnamed.PluginDescriptor;
import unnamed.PluginErrors;
import unnamed.PluginSerializer;
import unnamed.SerializableModel;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SyntheticMember;

/** Revert envelope. */
@SerializableModel
public final class RevertEnvelope {
    public static final Companion Companion = new Companion();
    public final SessionRevertDto data;

    @SyntheticMember
    public static final class $serializer implements PluginSerializer {

        public static final int $stable = 0;

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // There is one element, at index 0, and it is not optional, so decoding {} gets
            // through the loop and then fails in the constructor.
            PluginDescriptor elements = new PluginDescriptor("dev.opencode.android.api.RevertEnvelope", INSTANCE, 1);
            elements.addElement("data", false);
            descriptor = elements;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The only child serializer is SessionRevertDto's, which is the same one deserialize
            // and serialize use.
            return new KSerializer[] { SessionRevertDto.$serializer.INSTANCE };
        }

        @Override
        public final RevertEnvelope deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);

            boolean reading = true;
            int mask = 0;
            SessionRevertDto sessionRevertDto = null;

            while (reading) {
                int n = input.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the object. Any index other than 0 is passed to
                // IndexErrors.unknownIndex, and decoding stops without building an envelope.
                if (n == -1) {
                    reading = false;
                } else if (n != 0) {
                    IndexErrors.unknownIndex(n);
                    return null;
                } else {
                    sessionRevertDto = (SessionRevertDto) input.decodeSerializableElement(serialDescriptor, 0, SessionRevertDto.$serializer.INSTANCE, sessionRevertDto);
                    // With a single element, assigning 1 gives the same mask as OR-ing the bit in,
                    // and a repeated data key leaves the mask at 1.
                    mask = 1;
                }
            }
            input.endStructure(serialDescriptor);
            // A mask of 0 here means "data" was never seen, and the constructor rejects it.
            return new RevertEnvelope(mask, sessionRevertDto);
        }

        public final void serialize(Encoder encoder, RevertEnvelope revertEnvelope) {
            encoder.getClass();
            revertEnvelope.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // data is written every time, with no default check, because it has no default value.
            output.encodeSerializableElement(serialDescriptor, 0, SessionRevertDto.$serializer.INSTANCE, revertEnvelope.data);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginDefaults.NO_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RevertEnvelope) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * deserialize calls this with its mask. seen = 1 stores data; seen = 0 goes to missingFields
     * and then throw null, so no instance is built without data.
     */
    public RevertEnvelope(int seen, SessionRevertDto data) {
        // The data field is required.
        if (1 == (seen & 1)) {
            this.data = data;
        } else {
            PluginErrors.missingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevertEnvelope)) {
            return false;
        }
        return Equality.areEqual(this.data, ((RevertEnvelope) obj).data);
    }

    @Override
    public int hashCode() {
        // Calls data.hashCode() directly, which relies on the constructor having set data.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        // The nested object appears through its own toString.
        return "RevertEnvelope(data=" + this.data + ")";
    }

    public static KSerializer<RevertEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
