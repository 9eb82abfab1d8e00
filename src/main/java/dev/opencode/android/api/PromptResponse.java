/*
 * Wraps the reply to a prompt as a single required data element holding an InboxUserDto. Its
 * singleton serializer delegates that element to InboxUserDto's own serializer. Decoding loops
 * over element indices, accepts only index 0 and marks it in bit 0 of a mask, and the mask
 * constructor refuses to build the object without that bit. Encoding always writes data, because
 * it has no default.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DescriptorBuilder;
import unnamed.ErrorReporter;
import unnamed.FieldChecks;
import unnamed.Hidden;
import unnamed.ModelSerializer;
import unnamed.Objects2;
import unnamed.SerialModel;
import unnamed.SerializerArrays;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@SerialModel
public final class PromptResponse {
    public static final Companion Companion = new Companion();
    public final InboxUserDto data;

    @Hidden
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // A single element, data, added as required, so its index is 0.
            DescriptorBuilder builder = new DescriptorBuilder("dev.opencode.android.api.PromptResponse", $serializer, 1);
            builder.addElement("data", false);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The child serializer for index 0 is InboxUserDto's singleton.
            return new KSerializer[]{InboxUserDto.$serializer.INSTANCE};
        }

        @Override
        public final PromptResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            int i = 0;
            InboxUserDto inboxUserDto = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else {
                    // Any index other than -1 or 0 is reported through ErrorReporter.unknownIndex,
                    // and null is returned without building an object.
                    if (index != 0) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    // The value read so far is passed as the previous value, and bit 0 records
                    // that data was seen.
                    inboxUserDto = (InboxUserDto) input.decodeSerializableElement(desc, 0, InboxUserDto.$serializer.INSTANCE, inboxUserDto);
                    i |= 1;
                }
            }
            input.endStructure(desc);
            // Example: an input with no elements leaves i = 0, so the constructor's required check
            // fails.
            return new PromptResponse(i, inboxUserDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PromptResponse) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        public final void serialize(Encoder encoder, PromptResponse value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeSerializableElement(desc, 0, InboxUserDto.$serializer.INSTANCE, value.data);
            output.endStructure(desc);
        }
    }

    // Bit 0 of i is set when the data element was present in the input.
    public PromptResponse(int i, InboxUserDto inboxUserDto) {
        // With bit 0 clear, FieldChecks.missingFields receives the mask and the descriptor, and
        // the throw stops construction.
        if (1 != (i & 1)) {
            FieldChecks.missingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.data = inboxUserDto;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromptResponse)) {
            return false;
        }
        if (Objects2.equal(this.data, ((PromptResponse) other).data)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Delegates to data's hash, so this relies on data being non-null.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "PromptResponse(data=" + this.data + ")";
    }

    public static final class Companion {
        /**
         * Returns the same singleton as the static serializer method.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<PromptResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
