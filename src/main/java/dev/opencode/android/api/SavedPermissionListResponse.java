/*
 * Wraps a list of saved permissions sent under the single optional key "data". Its $serializer
 * reads that key with a list serializer of SavedPermissionDto, kept in slot 0 of the static
 * serializers array. It sets bit 0 of a mask when the key appears, and the constructor picks the
 * decoded list or the default based on that bit. childSerializers, deserialize and serialize all
 * read the same lazy slot, so they share one serializer instance. Writing leaves the key out when
 * the list matches the default, unless the format requests defaults.
 */
package dev.opencode.android.api;

import java.util.List;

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
import kotlin.collections.EmptyList;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Wire form of a list of saved permissions under the single optional key "data". When the key is
 * absent, permissions holds EmptyList.INSTANCE, so a missing key never leaves it null.
 */
@t33
public final class SavedPermissionListResponse {
    public static final Companion Companion = new Companion();
    /**
     * The constructor stores the list reference it is given, without copying it.
     */
    public final List<SavedPermissionDto> permissions;
    // Serializer of the "data" list, created on first use
    public static final Lazy[] serializers = new Lazy[]{ MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(SavedPermissionDto.$serializer.INSTANCE)) };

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
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SavedPermissionListResponse", INSTANCE, 1);
            // true marks "data" as optional, which is why decoding tolerates the key being absent.
            generatedDescriptor.addElement("data", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] childSerializers = new KSerializer[1];
            // Returns the same lazily built list serializer that deserialize and serialize use, so
            // all three agree on the element type.
            childSerializers[0] = (KSerializer) SavedPermissionListResponse.serializers[0].getValue();
            return childSerializers;
        }

        @Override
        public final SavedPermissionListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor matD = descriptor;
            boolean decodeDone = true;
            // Only bit 0 is ever set, and only when "data" is read.
            int index = 0;
            List list = null;
            CompositeDecoder compositeDecoder = decoder.beginStructure(matD);
            // The Lazy holder is fetched once before the loop. Its getValue is called only if
            // "data" actually appears in the input.
            Lazy lazy = serializers[0];
            while (decodeDone) {
                int elementIndex = compositeDecoder.decodeElementIndex(matD);
                switch (elementIndex) {
                    // -1 signals the end of the structure.
                    case -1:
                        decodeDone = false;
                        break;
                    case 0:
                        // Decodes the whole JSON array into a List of SavedPermissionDto in a
                        // single call.
                        list = (List) compositeDecoder.decodeSerializableElement(matD, 0, (KSerializer) lazy.getValue(), list);
                        index |= 1;
                        break;
                    default:
                        // An unexpected index goes to ErrorReporter.unknownIndex. If that call
                        // returns, null is returned and the structure is left open.
                        ErrorReporter.unknownIndex(elementIndex);
                        return null;
                }
            }
            compositeDecoder.endStructure(matD);
            // Example: {} leaves index at 0, so permissions becomes EmptyList.INSTANCE.
            // {"data":[]} sets index to 1 and stores the decoded empty list.
            return new SavedPermissionListResponse(index, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SavedPermissionListResponse savedPermissionListResponse) {
            encoder.getClass();
            savedPermissionListResponse.getClass();
            SerialDescriptor matD = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(matD);
            Lazy lazy = serializers[0];
            // The skip test uses areEqual, so any list equal to EmptyList.INSTANCE is left out, not only that
            // same instance. Reading it back then yields EmptyList.INSTANCE.
            if (compositeEncoder.shouldEncodeElementDefault(matD, 0) || !Objects2.areEqual(savedPermissionListResponse.permissions, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(matD, 0, (KSerializer) lazy.getValue(), savedPermissionListResponse.permissions);
            }
            compositeEncoder.endStructure(matD);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SavedPermissionListResponse) value);
        }
    }

    // Bit 0 of i tells whether "data" was present in the decoded input
    public SavedPermissionListResponse(int i, List list) {
        if ((i & 1) == 0) {
            this.permissions = EmptyList.INSTANCE;
        } else {
            this.permissions = list;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedPermissionListResponse)) {
            return false;
        }
        SavedPermissionListResponse savedPermissionListResponse = (SavedPermissionListResponse) obj;
        // Uses list equality, so two responses holding equal element sequences are equal even when
        // their list classes differ.
        return Objects2.areEqual(this.permissions, savedPermissionListResponse.permissions);
    }

    @Override
    public final int hashCode() {
        // Uses the list's own hash, consistent with the list equality used in equals. permissions
        // is dereferenced without a null check.
        return this.permissions.hashCode();
    }

    @Override
    public final String toString() {
        // The label is data, the wire name, not the field name permissions.
        List list = this.permissions;
        StringBuilder sb = new StringBuilder();
        sb.append("SavedPermissionListResponse(data=");
        sb.append(list);
        sb.append(")");
        String str = sb.toString();
        return str;
    }

    public static KSerializer<SavedPermissionListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
