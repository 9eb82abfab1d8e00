/*
 * Describes a request to run a named command with accompanying text and a list of PromptFileDto
 * attachments, serialized through kotlinx.serialization. Callers build it with the three-argument
 * constructor. Decoding goes through $serializer, whose loop records present elements as bits and
 * passes them to the bitmask constructor; that constructor requires name and text and defaults
 * files to the empty list. The lazily built files serializer in slot 2 of $childSerializers is
 * shared by childSerializers() and both the encode and decode paths. Encoding always writes name
 * and text, and writes files only when the list differs from the empty list.
 */
package dev.opencode.android.api;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.EmptyList;
import unnamed.FieldErrors;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlin.Lazy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.MissingFieldHelper;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class CommandRequest {
    public static final Companion Companion = new Companion();
    /**
     * Slots 0 and 1 are null because name and text use the plain string serializer. Only slot 2,
     * for files, needs a lazily built ListSerializer.
     */
    public static final Lazy[] $childSerializers;
    public final List<PromptFileDto> files;
    public final String name;
    public final String text;

    static {
        Lazy[] childSerializers = {null, null, MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(PromptFileDto.$serializer.INSTANCE))};
        $childSerializers = childSerializers;
    }

    /**
     * This constructor builds requests directly and checks nothing. hashCode calls name.hashCode()
     * and files.hashCode(), so a null name or files surfaces there as a NullPointerException.
     */
    public CommandRequest(String name, String text, ArrayList files) {
        this.name = name;
        this.text = text;
        this.files = files;
    }

    // Bits of seen mark which elements were present in the decoded input.
    public CommandRequest(int seen, String name, String text, List files) {
        // Mask 3 covers bit 1 (name) and bit 2 (text), and both must be set. For example, seen 5
        // (name and files, no text) gives 5 & 3 = 1, which is not 3, so the missing-field error is
        // raised with the expected mask 3.
        if(3 != (seen & 3)) {
            MissingFieldHelper.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.name = name;
        this.text = text;
        // Bit 4 is files. When that element was absent, the field becomes EmptyList rather than
        // null.
        if((seen & 4) == 0) {
            this.files = EmptyList.INSTANCE;
            return;
        }

        this.files = files;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommandRequest)) {
            return false;
        }
        if(!Objects2.areEqual(this.name, ((CommandRequest)object).name)) {
            return false;
        }
        if(!Objects2.areEqual(this.text, ((CommandRequest)object).text)) {
            return false;
        }
        if(!Objects2.areEqual(this.files, ((CommandRequest)object).files)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The name hash times 31 is passed with text and 0x1F to ArcPaths.hashStep, and the files
        // list hash is added to that result.
        return this.files.hashCode() + ArcPaths.hashStep(this.name.hashCode() * 0x1F, this.text, 0x1F);
    }

    @Override
    public final String toString() {
        // HashUtils.newBuilder receives the labels and the name and text values in order; the
        // files list and the closing parenthesis are appended afterwards.
        StringBuilder builder = HashUtils.newBuilder("CommandRequest(name=", this.name, ", text=", this.text, ", files=");
        builder.append(this.files);
        builder.append(")");
        return builder.toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.CommandRequest", INSTANCE, 3);
            generated.addElement("name", false);
            generated.addElement("text", false);
            // Only files is optional. name and text are required, which matches the mask 3 check
            // in the bitmask constructor.
            generated.addElement("files", true);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer string = StringSerializer.INSTANCE;
            return new KSerializer[]{string, string, ((KSerializer)CommandRequest.$childSerializers[2].getValue())};
        }

        @Override
        public final CommandRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            String name = null;
            String text = null;
            int seen = 0;
            Object files = null;
            while(reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        name = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        text = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        // The files array is decoded with the lazily built list serializer, and
                        // the earlier value is passed as the previous value.
                        files = composite.decodeSerializableElement(descriptor, 2, ((KSerializer)CommandRequest.$childSerializers[2].getValue()), files);
                        seen |= 4;
                        break;
                    }
                    default: {
                        FieldErrors.unknownField(index);
                        return null;
                    }
                }
            }

            composite.endStructure(descriptor);
            // seen carries bits 1, 2 and 4 for name, text and files. The constructor throws unless
            // both 1 and 2 are present.
            return new CommandRequest(seen, name, text, ((List)files));
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            this.serialize(encoder, ((CommandRequest)object));
        }

        public final void serialize(Encoder encoder, CommandRequest commandRequest) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, commandRequest.name);
            composite.encodeStringElement(descriptor, 1, commandRequest.text);
            // Unlike other optional elements, files is not checked against
            // shouldEncodeElementDefault, so an empty list is left out even when the format
            // encodes defaults. On decode the missing element comes back as EmptyList, so the
            // round trip still yields an empty list.
            if(!Objects2.areEqual(commandRequest.files, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(descriptor, 2, ((KSerializer)CommandRequest.$childSerializers[2].getValue()), commandRequest.files);
            }

            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    public static KSerializer<CommandRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
