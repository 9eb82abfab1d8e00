/*
 * Wraps a single required command string and serializes it with kotlinx.serialization. Decoding
 * must see the command element, or the mask constructor reports it missing through
 * MissingFieldReporter. Encoding always writes the command, because it has no default to omit.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.MissingFieldReporter;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.StringHelpers;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ShellRequest {
    public static final Companion Companion = new Companion();

    /**
     * Required element, decoded by deserialize with decodeStringElement as a non-null string.
     */
    public final String command;

    /* Used by the serializer; the command field is required. */
    public ShellRequest(int seen, String command) {
        // Bit 1 set means command was read. With seen = 0, as for input that lacks the element, no
        // object is built.
        if (1 != (seen & 1)) {
            // throwMissingField always throws
            MissingFieldReporter.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.command = command;
    }

    /**
     * Direct constructor; it stores the command without any check.
     */
    public ShellRequest(String command) {
        this.command = command;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShellRequest)) {
            return false;
        }
        return Objects2.areEqual(this.command, ((ShellRequest) other).command);
    }

    @Override
    public final int hashCode() {
        // The hash is the command's own hash, which agrees with equals comparing only command.
        return this.command.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("ShellRequest(command=", this.command, ")");
    }

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.ShellRequest", INSTANCE, 1);
            // false marks command as not optional, which matches the check in the mask
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("command", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final ShellRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            String stringElement = null;
            while (reading) {
                // Index 0 is the only valid element. -1 ends the loop, and any other index goes to
                // ErrorReporter.throwUnknownField.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        ErrorReporter.throwUnknownField(index);
                        return null;
                    }
                    stringElement = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    // A plain assignment is enough because there is only one bit. If the command
                    // key repeats, the last value is kept.
                    seen = 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new ShellRequest(seen, stringElement);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ShellRequest value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Written unconditionally, without consulting shouldEncodeElementDefault, because
            // command has no default.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.command);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point; it casts to ShellRequest and delegates.
            serialize(encoder, (ShellRequest) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<ShellRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
