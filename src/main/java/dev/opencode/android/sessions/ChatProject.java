/*
 * Holds one chat project: a project id, a name, a creation time and a list of session IDs, with
 * value equality and a kotlinx.serialization serializer. The nested $serializer writes and reads
 * the four fields by element index 0 to 3, under the wire names id, name, createdAt and
 * sessionIDs. Reading builds a presence bit mask and hands it to the mask-taking constructor,
 * which rejects input lacking any of the first three fields. The session list is optional both
 * ways: it is left out when equal to the empty default and becomes that default when absent.
 */
package dev.opencode.android.sessions;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassDescriptor;
import unnamed.DeprecatedHidden;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.EmptyItems;
import unnamed.ErrorReporter;
import unnamed.HashSteps;
import unnamed.LaunchSupport;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.LongCodec;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.PluginSerializer;
import unnamed.SerializableType;
import unnamed.SerializationErrors;
import unnamed.StringCodec;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.StringSerializer;

@SerializableType
public final class ChatProject {
    public static final Companion Companion = new Companion();
    /**
     * Per-element serializers indexed like the descriptor. Only slot 3 is filled, with a
     * list-of-strings serializer created on first use; childSerializers, deserialize and serialize
     * all take it from here.
     */
    public static final Lazy[] $childSerializers;
    public final String projectId;
    public final String projectName;
    public final long createdAt;
    public final List sessionIDs;

    /**
     * Builds a changed copy. Only mask bits 2 and 8 are read: bit 2 keeps the current name and bit
     * 8 keeps the current session list, while the id and creation time are always carried over.
     * With mask 7, as ProjectStore passes, bit 2 is set and bit 8 is not, so the name is kept and
     * the given list replaces the sessions.
     */
    public static /* synthetic */ ChatProject copy$default(ChatProject chatProject, String str, ArrayList list, int i) {
        String str2 = chatProject.projectId;
        if ((i & 2) != 0) {
            str = chatProject.projectName;
        }
        long j = chatProject.createdAt;
        List sessions = list;
        if ((i & 8) != 0) {
            sessions = chatProject.sessionIDs;
        }
        return new ChatProject(str2, str, j, sessions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatProject)) {
            return false;
        }
        ChatProject chatProject = (ChatProject) other;
        // All four fields must match; the lists are compared by their own equals, so the same IDs
        // in the same order count as equal.
        return Objects2.areEqual(this.projectId, chatProject.projectId) && Objects2.areEqual(this.projectName, chatProject.projectName) && this.createdAt == chatProject.createdAt && Objects2.areEqual(this.sessionIDs, chatProject.sessionIDs);
    }

    @Override
    public final int hashCode() {
        // Folds in the fields in the order id, name, creation time, sessions. These are the same
        // fields equals uses, so equal projects hash alike.
        int result = HashSteps.addLong(HashSteps.addString(this.projectId.hashCode() * 31, this.projectName, 31), 31, this.createdAt);
        return this.sessionIDs.hashCode() + result;
    }

    @Override
    public final String toString() {
        String str = this.projectId;
        String str2 = this.projectName;
        long j = this.createdAt;
        // The id and name appear under the labels id and name, matching the wire names rather than
        // the field names.
        return "ChatProject(id=" + str + ", name=" + str2 + ", createdAt=" + j + ", sessionIDs=" + this.sessionIDs + ")";
    }

    static {
        Function0 initializer = () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        $childSerializers = new Lazy[]{null, null, null, MapUtils.lazy(LazyMode.PUBLICATION, initializer)};
    }

    // Serializer constructor: bits 0-2 mark the required fields, bit 3 marks sessionIDs as present
    public ChatProject(int seen1, String id, String projectName, long createdAt, List sessionIDs) {
        // Example: input carrying only id and createdAt gives seen1 = 5, and 5 & 7 = 5, so
        // missingFields reports the absent name. The throw keeps construction from going on if
        // that call returns.
        if (7 != (seen1 & 7)) {
            SerializationErrors.missingFields(seen1, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.projectId = id;
        this.projectName = projectName;
        this.createdAt = createdAt;
        // With seen1 = 7 the list was absent, so the shared empty default is used and the sessions
        // argument, null from deserialize, is ignored.
        if ((seen1 & 8) == 0) {
            this.sessionIDs = EmptyItems.INSTANCE;
        } else {
            this.sessionIDs = sessionIDs;
        }
    }

    public ChatProject(String id, String projectName, long createdAt, List sessionIDs) {
        // The getClass calls throw NullPointerException on a null name or list; the id is not
        // checked here.
        projectName.getClass();
        sessionIDs.getClass();
        this.projectId = id;
        this.projectName = projectName;
        this.createdAt = createdAt;
        this.sessionIDs = sessionIDs;
    }

    @DeprecatedHidden
    public static final class $serializer implements PluginSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // The order of this array must match the descriptor's element indexes.
            Lazy[] lazySerializers = ChatProject.$childSerializers;
            KSerializer[] serializers = new KSerializer[4];
            KSerializer stringCodec = StringCodec.INSTANCE;
            serializers[0] = stringCodec;
            serializers[1] = stringCodec;
            serializers[2] = LongCodec.INSTANCE;
            serializers[3] = (KSerializer) lazySerializers[3].getValue();
            return serializers;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return LaunchSupport.EMPTY_SERIALIZERS;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element order here fixes the indexes 0 to 3 used by deserialize and serialize; only
            // sessionIDs is flagged optional.
            ClassDescriptor classDescriptor = new ClassDescriptor("dev.opencode.android.sessions.ChatProject", serializer, 4);
            classDescriptor.addElement("id", false);
            classDescriptor.addElement("name", false);
            classDescriptor.addElement("createdAt", false);
            classDescriptor.addElement("sessionIDs", true);
            descriptor = classDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ChatProject deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            Lazy[] lazySerializers = ChatProject.$childSerializers;
            int seenMask = 0;
            boolean reading = true;
            List sessions = null;
            String id = null;
            String name = null;
            long createdAt = 0L;
            // Reads elements in whatever order the decoder reports them until it returns -1,
            // setting one mask bit per index. An index outside 0 to 3 goes to unknownIndex and
            // yields null.
            while (reading) {
                int index = beginStructure.decodeElementIndex(descriptor2);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    // The list read so far is passed to the element decoder as the
                                    // previous value.
                                    sessions = (List) beginStructure.decodeSerializableElement(descriptor2, 3, (KSerializer) lazySerializers[3].getValue(), sessions);
                                    seenMask |= 8;
                                } else {
                                    ErrorReporter.unknownIndex(index);
                                    return null;
                                }
                            } else {
                                createdAt = beginStructure.decodeLongElement(descriptor2, 2);
                                seenMask |= 4;
                            }
                        } else {
                            name = beginStructure.decodeStringElement(descriptor2, 1);
                            seenMask |= 2;
                        }
                    } else {
                        id = beginStructure.decodeStringElement(descriptor2, 0);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            beginStructure.endStructure(descriptor2);
            // The required-field check and the empty default for sessionIDs happen in this
            // constructor, not in the loop.
            return new ChatProject(seenMask, id, name, createdAt, sessions);
        }

        public final void serialize(Encoder encoder, ChatProject value) {
            // A null encoder or value throws NullPointerException before anything is written.
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Lazy[] lazySerializers = ChatProject.$childSerializers;
            String id = value.projectId;
            List sessions = value.sessionIDs;
            output.encodeStringElement(descriptor2, 0, id);
            output.encodeStringElement(descriptor2, 1, value.projectName);
            output.encodeLongElement(descriptor2, 2, value.createdAt);
            // sessionIDs is only written when defaults are encoded or it differs from the empty default
            if (output.shouldEncodeElementDefault(descriptor2, 3) || !Objects2.areEqual(sessions, EmptyItems.INSTANCE)) {
                output.encodeSerializableElement(descriptor2, 3, (KSerializer) lazySerializers[3].getValue(), sessions);
            }
            output.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ChatProject) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Companion.serializer and the static serializer both return the single $serializer
            // instance.
            return ChatProject.$serializer.INSTANCE;
        }
    }

    public static KSerializer<ChatProject> serializer() {
        return $serializer.INSTANCE;
    }
}
