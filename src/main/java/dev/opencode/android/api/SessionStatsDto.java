package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlin.jvm.functions.Function0;

@Serializable
public final class SessionStatsDto {
    public static final Companion Companion = new Companion();
    public static final Lazy[] serializers;
    public final int activeDays;
    public final List<SessionStatsActivityDto> activity;
    public final double cost;
    public final List<SessionStatsModelDto> models;
    public final int prompts;
    public final SessionStatsRangeDto range;
    public final int sessions;
    public final int steps;
    public final int streak;
    public final int subagents;
    public final TokenUsageDto tokens;
    public final SessionStatsToolsDto tools;

    static {
        Function0 factory = () -> BuiltinSerializersKt.ListSerializer(SessionStatsActivityDto.$serializer.INSTANCE);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        serializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, MapUtils.lazy(mode, factory),
                MapUtils.lazy(mode, () -> BuiltinSerializersKt.ListSerializer(SessionStatsModelDto.$serializer.INSTANCE))};
    }

    // Each bit of seen marks a field that was present in the decoded input.
    public SessionStatsDto(int seen, SessionStatsRangeDto range, int sessions, int subagents, int prompts, int steps, TokenUsageDto tokens, double cost, SessionStatsToolsDto tools, int activeDays, int streak, List activity, List models) {
        if ((seen & 1) == 0) {
            this.range = null;
        } else {
            this.range = range;
        }
        if ((seen & 2) == 0) {
            this.sessions = 0;
        } else {
            this.sessions = sessions;
        }
        if ((seen & 4) == 0) {
            this.subagents = 0;
        } else {
            this.subagents = subagents;
        }
        if ((seen & 8) == 0) {
            this.prompts = 0;
        } else {
            this.prompts = prompts;
        }
        if ((seen & 16) == 0) {
            this.steps = 0;
        } else {
            this.steps = steps;
        }
        if ((seen & 32) == 0) {
            this.tokens = new TokenUsageDto();
        } else {
            this.tokens = tokens;
        }
        if ((seen & 64) == 0) {
            this.cost = 0.0d;
        } else {
            this.cost = cost;
        }
        if ((seen & 128) == 0) {
            this.tools = null;
        } else {
            this.tools = tools;
        }
        if ((seen & 256) == 0) {
            this.activeDays = 0;
        } else {
            this.activeDays = activeDays;
        }
        if ((seen & 512) == 0) {
            this.streak = 0;
        } else {
            this.streak = streak;
        }
        if ((seen & 1024) == 0) {
            this.activity = EmptyList.INSTANCE;
        } else {
            this.activity = activity;
        }
        if ((seen & 2048) == 0) {
            this.models = EmptyList.INSTANCE;
        } else {
            this.models = models;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionStatsDto)) {
            return false;
        }
        SessionStatsDto dto = (SessionStatsDto) other;
        if (!Objects2.equal(this.range, dto.range)) {
            return false;
        }
        if (this.sessions != dto.sessions) {
            return false;
        }
        if (this.subagents != dto.subagents) {
            return false;
        }
        if (this.prompts != dto.prompts) {
            return false;
        }
        if (this.steps != dto.steps) {
            return false;
        }
        if (!Objects2.equal(this.tokens, dto.tokens)) {
            return false;
        }
        if (Double.compare(this.cost, dto.cost) != 0) {
            return false;
        }
        if (!Objects2.equal(this.tools, dto.tools)) {
            return false;
        }
        if (this.activeDays != dto.activeDays) {
            return false;
        }
        if (this.streak != dto.streak) {
            return false;
        }
        if (!Objects2.equal(this.activity, dto.activity)) {
            return false;
        }
        if (!Objects2.equal(this.models, dto.models)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        SessionStatsRangeDto range = this.range;
        SessionStatsToolsDto tools = this.tools;
        return this.models.hashCode() + ArcPaths.combineObject(this.activity, HashUtils.combineInt(this.streak, HashUtils.combineInt(this.activeDays, ((Double.hashCode(this.cost) + ((this.tokens.hashCode() + HashUtils.combineInt(this.steps, HashUtils.combineInt(this.prompts, HashUtils.combineInt(this.subagents, HashUtils.combineInt(this.sessions, (range == null ? 0 : range.hashCode()) * 31, 31), 31), 31), 31)) * 31)) * 31 + (tools != null ? tools.hashCode() : 0)) * 31, 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionStatsDto(range=");
        sb.append(this.range);
        sb.append(", sessions=");
        sb.append(this.sessions);
        sb.append(", subagents=");
        ArcPaths.appendFields(sb, this.subagents, ", prompts=", this.prompts, ", steps=");
        sb.append(this.steps);
        sb.append(", tokens=");
        sb.append(this.tokens);
        sb.append(", cost=");
        sb.append(this.cost);
        sb.append(", tools=");
        sb.append(this.tools);
        sb.append(", activeDays=");
        sb.append(this.activeDays);
        sb.append(", streak=");
        sb.append(this.streak);
        sb.append(", activity=");
        sb.append(this.activity);
        sb.append(", models=");
        sb.append(this.models);
        sb.append(")");
        return sb.toString();
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionStatsDto", instance, 12);
            serialDescriptor.addElement("range", true);
            serialDescriptor.addElement("sessions", true);
            serialDescriptor.addElement("subagents", true);
            serialDescriptor.addElement("prompts", true);
            serialDescriptor.addElement("steps", true);
            serialDescriptor.addElement("tokens", true);
            serialDescriptor.addElement("cost", true);
            serialDescriptor.addElement("tools", true);
            serialDescriptor.addElement("activeDays", true);
            serialDescriptor.addElement("streak", true);
            serialDescriptor.addElement("activity", true);
            serialDescriptor.addElement("models", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            Lazy[] cache = SessionStatsDto.serializers;
            Object[] children = new KSerializer[12];
            children[0] = BuiltinSerializersKt.getNullable(SessionStatsRangeDto.$serializer.INSTANCE);
            IntSerializer integer = IntSerializer.INSTANCE;
            children[1] = integer;
            children[2] = integer;
            children[3] = integer;
            children[4] = integer;
            children[5] = TokenUsageDto.$serializer.INSTANCE;
            children[6] = DoubleSerializer.INSTANCE;
            children[7] = BuiltinSerializersKt.getNullable(SessionStatsToolsDto.$serializer.INSTANCE);
            children[8] = integer;
            children[9] = integer;
            children[10] = cache[10].getValue();
            children[11] = cache[11].getValue();
            return (KSerializer[]) children;
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final SessionStatsDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            Lazy[] cache = SessionStatsDto.serializers;
            SessionStatsToolsDto tools = null;
            SessionStatsRangeDto range = null;
            TokenUsageDto tokens = null;
            List activity = null;
            List models = null;
            double cost = 0.0d;
            int seen = 0;
            int sessions = 0;
            int subagents = 0;
            int prompts = 0;
            int steps = 0;
            int activeDays = 0;
            int streak = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        range = (SessionStatsRangeDto) composite.decodeNullableSerializableElement(desc, 0, SessionStatsRangeDto.$serializer.INSTANCE, range);
                        seen |= 1;
                        break;
                    case 1:
                        sessions = composite.decodeIntElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        subagents = composite.decodeIntElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        prompts = composite.decodeIntElement(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        steps = composite.decodeIntElement(desc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        tokens = (TokenUsageDto) composite.decodeSerializableElement(desc, 5, TokenUsageDto.$serializer.INSTANCE, tokens);
                        seen |= 32;
                        break;
                    case 6:
                        cost = composite.decodeDoubleElement(desc, 6);
                        seen |= 64;
                        break;
                    case 7:
                        tools = (SessionStatsToolsDto) composite.decodeNullableSerializableElement(desc, 7, SessionStatsToolsDto.$serializer.INSTANCE, tools);
                        seen |= 128;
                        break;
                    case 8:
                        activeDays = composite.decodeIntElement(desc, 8);
                        seen |= 256;
                        break;
                    case 9:
                        streak = composite.decodeIntElement(desc, 9);
                        seen |= 512;
                        break;
                    case 10:
                        activity = (List) composite.decodeSerializableElement(desc, 10, (KSerializer) cache[10].getValue(), activity);
                        seen |= 1024;
                        break;
                    case 11:
                        models = (List) composite.decodeSerializableElement(desc, 11, (KSerializer) cache[11].getValue(), models);
                        seen |= 2048;
                        break;
                    default:
                        ErrorReporter.unexpectedIndex(index);
                        return null;
                }
            }
            composite.endStructure(desc);
            return new SessionStatsDto(seen, range, sessions, subagents, prompts, steps, tokens, cost, tools, activeDays, streak, activity, models);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionStatsDto value) {
            encoder.getClass();
            value.getClass();
            List models = value.models;
            List activity = value.activity;
            int streak = value.streak;
            int activeDays = value.activeDays;
            SessionStatsToolsDto tools = value.tools;
            double cost = value.cost;
            TokenUsageDto tokens = value.tokens;
            int steps = value.steps;
            int prompts = value.prompts;
            int subagents = value.subagents;
            int sessions = value.sessions;
            SessionStatsRangeDto range = value.range;
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            Lazy[] cache = SessionStatsDto.serializers;
            if (composite.shouldEncodeElementDefault(desc, 0) || range != null) {
                composite.encodeNullableSerializableElement(desc, 0, SessionStatsRangeDto.$serializer.INSTANCE, range);
            }
            if (composite.shouldEncodeElementDefault(desc, 1) || sessions != 0) {
                composite.encodeIntElement(desc, 1, sessions);
            }
            if (composite.shouldEncodeElementDefault(desc, 2) || subagents != 0) {
                composite.encodeIntElement(desc, 2, subagents);
            }
            if (composite.shouldEncodeElementDefault(desc, 3) || prompts != 0) {
                composite.encodeIntElement(desc, 3, prompts);
            }
            if (composite.shouldEncodeElementDefault(desc, 4) || steps != 0) {
                composite.encodeIntElement(desc, 4, steps);
            }
            if (composite.shouldEncodeElementDefault(desc, 5) || !Objects2.equal(tokens, new TokenUsageDto())) {
                composite.encodeSerializableElement(desc, 5, TokenUsageDto.$serializer.INSTANCE, tokens);
            }
            if (composite.shouldEncodeElementDefault(desc, 6) || Double.compare(cost, 0.0d) != 0) {
                composite.encodeDoubleElement(desc, 6, cost);
            }
            if (composite.shouldEncodeElementDefault(desc, 7) || tools != null) {
                composite.encodeNullableSerializableElement(desc, 7, SessionStatsToolsDto.$serializer.INSTANCE, tools);
            }
            if (composite.shouldEncodeElementDefault(desc, 8) || activeDays != 0) {
                composite.encodeIntElement(desc, 8, activeDays);
            }
            if (composite.shouldEncodeElementDefault(desc, 9) || streak != 0) {
                composite.encodeIntElement(desc, 9, streak);
            }
            if (composite.shouldEncodeElementDefault(desc, 10) || !Objects2.equal(activity, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(desc, 10, (KSerializer) cache[10].getValue(), activity);
            }
            if (composite.shouldEncodeElementDefault(desc, 11) || !Objects2.equal(models, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(desc, 11, (KSerializer) cache[11].getValue(), models);
            }
            composite.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionStatsDto) obj);
        }
    }

    public static final class Companion {
        public final KSerializer<SessionStatsDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionStatsDto> serializer() {
        return $serializer.INSTANCE;
    }
}
