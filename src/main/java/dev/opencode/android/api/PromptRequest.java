/*
 * Carries a prompt's text together with an optional list of attached files and an optional
 * delivery string. A singleton serializer maps them to the elements text, files and delivery.
 * Decoding sets presence bits while reading elements in any order, and the mask constructor then
 * requires text, defaults files to the empty list and defaults delivery to null. Encoding writes
 * text always, files only when not equal to the empty list, and delivery only when non-null,
 * without asking the format about defaults. Each file element goes through PromptFileDto's
 * serializer inside a lazily built list serializer.
 */
package dev.opencode.android.api;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.DescriptorBuilder;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.FieldChecks;
import unnamed.HashUtils;
import unnamed.Hidden;
import unnamed.Lazies;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.ModelSerializer;
import unnamed.Objects2;
import unnamed.SerialModel;
import unnamed.SerializerArrays;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.TextSerializer;

@SerialModel
public final class PromptRequest {
    public static final Companion Companion = new Companion();
    // Serializer for the file list, created on first use; indexed by element.
    public static final Lazy[] serializers = {null, Lazies.create(LazyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(PromptFileDto.$serializer.INSTANCE)), null};
    public final String delivery;
    public final List<PromptFileDto> files;
    public final String text;

    @Hidden
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Element order sets the indices: text 0, files 1, delivery 2; only text is added as
            // required.
            DescriptorBuilder builder = new DescriptorBuilder("dev.opencode.android.api.PromptRequest", $serializer, 3);
            builder.addElement("text", false);
            builder.addElement("files", true);
            builder.addElement("delivery", true);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The files serializer is taken from the shared lazy array at index 1; delivery is
            // wrapped as nullable.
            return new KSerializer[]{TextSerializer.INSTANCE, (KSerializer) PromptRequest.serializers[1].getValue(), BuiltinSerializersKt.getNullable(TextSerializer.INSTANCE)};
        }

        @Override
        public final PromptRequest deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] serializers = PromptRequest.serializers;
            String delivery = null;
            String text = null;
            List files = null;
            // Presence mask: text sets bit value 1, files 2, delivery 4.
            int i = 0;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    text = input.decodeStringElement(desc, 0);
                    i |= 1;
                } else if (index == 1) {
                    // Each element of the list is decoded by PromptFileDto's serializer; the list
                    // read so far is passed as the previous value.
                    files = (List) input.decodeSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), files);
                    i |= 2;
                } else {
                    // Any index other than -1, 0, 1 or 2 is reported through
                    // ErrorReporter.unknownIndex, and null is returned.
                    if (index != 2) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    delivery = (String) input.decodeNullableSerializableElement(desc, 2, TextSerializer.INSTANCE, delivery);
                    i |= 4;
                }
            }
            input.endStructure(desc);
            // The constructor takes text, delivery, files, an order different from the element
            // order, while the mask bits still follow element indices. Example: text and delivery
            // only gives i = 5, so files becomes the empty list.
            return new PromptRequest(i, text, delivery, files);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PromptRequest) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        public final void serialize(Encoder encoder, PromptRequest value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] serializers = PromptRequest.serializers;
            output.encodeStringElement(desc, 0, value.text);
            List files = value.files;
            // Unlike the other optional elements in this package, these checks do not call
            // shouldEncodeElementDefault, so an empty list or a null delivery is omitted whatever
            // the format's default setting.
            if (!Objects2.equal(files, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), files);
            }
            String delivery = value.delivery;
            if (delivery != null) {
                output.encodeNullableSerializableElement(desc, 2, TextSerializer.INSTANCE, delivery);
            }
            output.endStructure(desc);
        }
    }

    // Bit n of i is set when element n was present in the input.
    public PromptRequest(int i, String text, String delivery, List files) {
        // With bit 0 clear, FieldChecks.missingFields receives the mask and the descriptor, and
        // the throw stops construction.
        if (1 != (i & 1)) {
            FieldChecks.missingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.text = text;
        // The bit for files is 2 and the bit for delivery is 4, following element indices rather
        // than parameter order.
        if ((i & 2) == 0) {
            this.files = EmptyList.INSTANCE;
        } else {
            this.files = files;
        }
        if ((i & 4) == 0) {
            this.delivery = null;
        } else {
            this.delivery = delivery;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromptRequest)) {
            return false;
        }
        PromptRequest promptRequest = (PromptRequest) other;
        if (!Objects2.equal(this.text, promptRequest.text) || !Objects2.equal(this.files, promptRequest.files) || !Objects2.equal(this.delivery, promptRequest.delivery)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text is hashed directly and multiplied by 31, then the file list is folded in through
        // ArcPaths.addListHash; a null delivery adds 0.
        int filesHash = ArcPaths.addListHash(this.files, this.text.hashCode() * 31, 31);
        String delivery = this.delivery;
        return filesHash + (delivery == null ? 0 : delivery.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the fields in element order: text, files, delivery.
        return HashUtils.finishBuilder(new StringBuilder("PromptRequest(text=").append(this.text).append(", files=").append(this.files).append(", delivery="), this.delivery, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Takes the values as given with no mask check; the files list is stored as passed in.
     */
    public PromptRequest(String text, String delivery, ArrayList files) {
        this.text = text;
        this.files = files;
        this.delivery = delivery;
    }

    public static KSerializer<PromptRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
