/*
 * Carries a compaction entry with an id, a session id, a type and an optional delivery value, read
 * and written through kotlinx.serialization. Every element is optional. The bitmask constructor
 * stores an empty string for a missing id or sessionID, "compaction" for a missing type, and null
 * for a missing delivery. The serializer skips any element still equal to that same default unless
 * the format asks for defaults, so decoding its output rebuilds an equal object. $serializer and
 * the bitmask constructor share the element order id, sessionID, type, delivery, as bits 1, 2, 4
 * and 8.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FieldErrors;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class CompactInboxDto {
    public static final Companion Companion = new Companion();
    public final String delivery;
    public final String id;
    public final String sessionID;
    public final String type;

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // There are four elements, all optional. The index each gets here is also its position
            // in childSerializers() and its seen bit, which is 1 shifted left by the index.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.CompactInboxDto", INSTANCE, 4);
            generated.addElement("id", true);
            generated.addElement("sessionID", true);
            generated.addElement("type", true);
            generated.addElement("delivery", true);
            descriptor = generated;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer string = StringSerializer.INSTANCE;
            // Only delivery accepts null; id, sessionID and type decode with the plain string
            // serializer.
            return new KSerializer[]{string, string, string, BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public final CompactInboxDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            String id = null;
            String sessionID = null;
            String type = null;
            String delivery = null;
            int seen = 0;
            while(reading) {
                // Elements may arrive in any order. Each case stores its value and sets its own
                // bit, and -1 ends the loop once the input has no more elements.
                int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        id = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        sessionID = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        type = composite.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    }
                    case 3: {
                        // The earlier delivery is passed as the previous value. An explicit null
                        // is accepted here, unlike for the other three elements.
                        delivery = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, delivery);
                        seen |= 8;
                        break;
                    }
                    default: {
                        FieldErrors.unknownField(index);
                        return null;
                    }
                }
            }

            composite.endStructure(descriptor);
            // For input with only sessionID "s1", seen is 2, and the constructor yields id "",
            // sessionID "s1", type "compaction" and delivery null.
            return new CompactInboxDto(seen, id, sessionID, type, delivery);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            this.serialize(encoder, ((CompactInboxDto)object));
        }

        public final void serialize(Encoder encoder, CompactInboxDto compactInboxDto) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Each of the four checks compares against the same default the constructor fills in.
            // An element is therefore omitted only when decoding would recreate it unchanged.
            if(composite.shouldEncodeElementDefault(descriptor, 0) || !Objects2.areEqual(compactInboxDto.id, "")) {
                composite.encodeStringElement(descriptor, 0, compactInboxDto.id);
            }

            if(composite.shouldEncodeElementDefault(descriptor, 1) || !Objects2.areEqual(compactInboxDto.sessionID, "")) {
                composite.encodeStringElement(descriptor, 1, compactInboxDto.sessionID);
            }

            // A type other than "compaction" is always written. The default value itself is
            // written only when the format requests defaults.
            if(composite.shouldEncodeElementDefault(descriptor, 2) || !Objects2.areEqual(compactInboxDto.type, "compaction")) {
                composite.encodeStringElement(descriptor, 2, compactInboxDto.type);
            }

            if(composite.shouldEncodeElementDefault(descriptor, 3) || compactInboxDto.delivery != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, compactInboxDto.delivery);
            }

            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    // Bits of seen mark which elements were present in the decoded input.
    public CompactInboxDto(int seen, String id, String sessionID, String type, String delivery) {
        // Each bit tested below matches an element index: 1 is id, 2 is sessionID, 4 is type and 8
        // is delivery. A clear bit means the element was absent, so its default is stored instead
        // of the null argument.
        if((seen & 1) == 0) {
            this.id = "";
        }
        else {
            this.id = id;
        }

        if((seen & 2) == 0) {
            this.sessionID = "";
        }
        else {
            this.sessionID = sessionID;
        }

        if((seen & 4) == 0) {
            this.type = "compaction";
        }
        else {
            this.type = type;
        }

        if((seen & 8) == 0) {
            this.delivery = null;
            return;
        }

        this.delivery = delivery;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CompactInboxDto)) {
            return false;
        }
        if(!Objects2.areEqual(this.id, ((CompactInboxDto)object).id)) {
            return false;
        }
        if(!Objects2.areEqual(this.sessionID, ((CompactInboxDto)object).sessionID)) {
            return false;
        }
        if(!Objects2.areEqual(this.type, ((CompactInboxDto)object).type)) {
            return false;
        }
        if(!Objects2.areEqual(this.delivery, ((CompactInboxDto)object).delivery)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id hash times 31, then folds in sessionID and then type through
        // ArcPaths.hashStep, passing 0x1F each time. The delivery hash is added last, or 0 when
        // delivery is null.
        int hash = ArcPaths.hashStep(ArcPaths.hashStep(this.id.hashCode() * 0x1F, this.sessionID, 0x1F), this.type, 0x1F);
        int deliveryHash = this.delivery == null ? 0 : this.delivery.hashCode();
        return hash + deliveryHash;
    }

    @Override
    public final String toString() {
        return "CompactInboxDto(id=" + this.id + ", sessionID=" + this.sessionID + ", type=" + this.type + ", delivery=" + this.delivery + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<CompactInboxDto> serializer() {
        return $serializer.INSTANCE;
    }
}
