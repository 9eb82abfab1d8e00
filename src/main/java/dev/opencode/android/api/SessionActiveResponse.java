/*
 * Holds a map from string keys to raw JSON values, sent under the single optional key "data". The
 * $serializer reads that key with a map serializer from StringSerializer and
 * JsonElementSerializer, kept lazily in slot 0 of the static serializers array. It sets bit 0 when
 * the key appears, and the constructor chooses between the decoded map and the default. Values
 * stay as JsonElement trees, so nothing here checks their shape.
 */
package dev.opencode.android.api;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import kotlin.Lazy;
import unnamed.t33;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlin.collections.MapsKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Wire form of the active-session map under the single optional key "data". A missing key leaves
 * activeSessions at MapsKt.emptyMap() rather than null.
 */
@t33
public final class SessionActiveResponse {
    public static final Companion Companion = new Companion();
    /**
     * The values are untyped JSON, so each consumer has to interpret the shape of each entry
     * itself.
     */
    public final Map<String, JsonElement> activeSessions;
    // Serializer of the "data" map, created on first use
    public static final Lazy[] serializers = new Lazy[]{ MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE)) };

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionActiveResponse", INSTANCE, 1);
            // true marks "data" as optional, so a response without it still decodes.
            generatedDescriptor.addElement("data", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] childSerializers = new KSerializer[1];
            // Returns the same lazily built map serializer that deserialize and serialize read.
            childSerializers[0] = (KSerializer) SessionActiveResponse.serializers[0].getValue();
            return childSerializers;
        }

        @Override
        public final SessionActiveResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor matD = descriptor;
            boolean decodeDone = true;
            // Only bit 0 is ever set, and only when "data" is read.
            int index = 0;
            Map map = null;
            CompositeDecoder compositeDecoder = decoder.beginStructure(matD);
            // The Lazy holder is fetched once. Its getValue is called only if "data" appears in
            // the input.
            Lazy lazy = serializers[0];
            while (decodeDone) {
                int elementIndex = compositeDecoder.decodeElementIndex(matD);
                switch (elementIndex) {
                    // -1 is the end-of-structure signal.
                    case -1:
                        decodeDone = false;
                        break;
                    case 0:
                        // Decodes the whole JSON object into a Map in one call. The values are
                        // left as JsonElement.
                        map = (Map) compositeDecoder.decodeSerializableElement(matD, 0, (KSerializer) lazy.getValue(), map);
                        index |= 1;
                        break;
                    default:
                        // An unexpected index goes to ErrorReporter.unknownIndex. If that call
                        // returns, null is returned.
                        ErrorReporter.unknownIndex(elementIndex);
                        return null;
                }
            }
            compositeDecoder.endStructure(matD);
            // Example: {"data":{"s1":true}} gives index 1 and a one-entry map. {} gives index 0,
            // so the constructor substitutes its default.
            return new SessionActiveResponse(index, map);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionActiveResponse sessionActiveResponse) {
            encoder.getClass();
            sessionActiveResponse.getClass();
            SerialDescriptor matD = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(matD);
            Lazy lazy = serializers[0];
            // The skip test uses areEqual, so any map equal to MapsKt.emptyMap() is omitted and reads back as
            // MapsKt.emptyMap().
            if (compositeEncoder.shouldEncodeElementDefault(matD, 0) || !Objects2.areEqual(sessionActiveResponse.activeSessions, MapsKt.emptyMap())) {
                // The map is encoded by the same lazy serializer, so the JSON values are written
                // back as they were read.
                compositeEncoder.encodeSerializableElement(matD, 0, (KSerializer) lazy.getValue(), sessionActiveResponse.activeSessions);
            }
            compositeEncoder.endStructure(matD);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SessionActiveResponse) value);
        }
    }

    // Bit 0 of i tells whether "data" was present in the decoded input
    public SessionActiveResponse(int i, Map map) {
        if ((i & 1) == 0) {
            this.activeSessions = MapsKt.emptyMap();
        } else {
            this.activeSessions = map;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionActiveResponse)) {
            return false;
        }
        SessionActiveResponse sessionActiveResponse = (SessionActiveResponse) obj;
        // Uses map equality, so maps of different classes holding the same entries are equal.
        return Objects2.areEqual(this.activeSessions, sessionActiveResponse.activeSessions);
    }

    @Override
    public final int hashCode() {
        // Uses the map's own hash, which is consistent with the map equality used in equals.
        return this.activeSessions.hashCode();
    }

    @Override
    public final String toString() {
        // The label is data, the wire name, not activeSessions.
        return "SessionActiveResponse(data=" + this.activeSessions + ")";
    }

    public static KSerializer<SessionActiveResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
