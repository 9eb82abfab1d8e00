/*
 * Immutable value for one chat message: id, role, timestamps, text and parts, agent and model,
 * error details, attachments, token counts and cost. A short constructor fills in defaults, and
 * copy$default rebuilds a message, replacing only body text, parts, error, finish and error type
 * under a bitmask. equals, hashCode and toString cover all seventeen fields in declaration order.
 */
package unnamed;

import dev.opencode.android.model.MessageRole;
import dev.opencode.android.model.ModelRef;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * A single message in the chat.
 */
public final class ChatMessage {
    public final String id;
    public final MessageRole role;
    public final long createdAt;
    public final Long completedAt;
    public final String bodyText;
    public final List parts;
    public final String agent;
    public final ModelRef model;
    public final String error;
    public final String finish;
    public final List attachments;
    public final String errorType;
    public final Integer errorStatus;
    public final Long errorRetryAfterMs;
    public final long inputTokens;
    public final long outputTokens;
    public final Double cost;

    /**
     * Only id and attachments are null-checked here. Role must still be non-null in practice,
     * because hashCode calls role.hashCode() without a check.
     */
    public ChatMessage(String str, MessageRole messageRole, long j, Long l, String str2, List list, String str3, ModelRef modelRef, String str4, String str5, List list2, String str6, Integer num, Long l2, long j2, long j3, Double d) {
        str.getClass();
        list2.getClass();
        this.id = str;
        this.role = messageRole;
        this.createdAt = j;
        this.completedAt = l;
        this.bodyText = str2;
        this.parts = list;
        this.agent = str3;
        this.model = modelRef;
        this.error = str4;
        this.finish = str5;
        this.attachments = list2;
        this.errorType = str6;
        this.errorStatus = num;
        this.errorRetryAfterMs = l2;
        this.inputTokens = j2;
        this.outputTokens = j3;
        this.cost = d;
    }

    /**
     * Short form: bodyText comes from str2, and parts is an empty list. completedAt, agent, error,
     * finish, errorType, errorStatus, retry delay and cost are null, and both token counts are
     * zero. The list argument becomes attachments unless bit 1024 of i is set. For example, i =
     * 1024 gives empty attachments even when list holds items.
     */
    public ChatMessage(String str, MessageRole messageRole, long j, String str2, ModelRef modelRef, List list, int i) {
        this(str, messageRole, j, null, str2, EmptyList.INSTANCE, null, modelRef, null, null, (i & 1024) != 0 ? EmptyList.INSTANCE : list, null, null, null, 0L, 0L, null);
    }

    /**
     * Bitmask copy: a set bit keeps the field from chatMessage, and a clear bit takes the
     * argument. Bit 16 guards bodyText, 32 guards parts, 256 guards error, 512 guards finish and
     * 2048 guards errorType. For example, i = 16|32|512 keeps body, parts and finish, and replaces
     * error with str2 and errorType with str3. All other fields are always copied.
     */
    public static ChatMessage copy$default(ChatMessage chatMessage, String str, ArrayList arrayList, String str2, String str3, int i) {
        String str4 = chatMessage.id;
        MessageRole role = chatMessage.role;
        long j = chatMessage.createdAt;
        Long l = chatMessage.completedAt;
        if ((i & 16) != 0) {
            str = chatMessage.bodyText;
        }
        String str5 = str;
        // With bit 32 clear, arrayList becomes the parts and must be non-null, or the check below
        // throws.
        List list = (i & 32) != 0 ? chatMessage.parts : arrayList;
        String str6 = chatMessage.agent;
        ModelRef modelRef = chatMessage.model;
        if ((i & 256) != 0) {
            str2 = chatMessage.error;
        }
        String str7 = str2;
        // finish has no argument. When bit 512 is clear, it becomes the literal "error".
        String str8 = (i & 512) != 0 ? chatMessage.finish : "error";
        List list2 = chatMessage.attachments;
        String str9 = (i & 2048) != 0 ? chatMessage.errorType : str3;
        Integer num = chatMessage.errorStatus;
        Long l2 = chatMessage.errorRetryAfterMs;
        long j2 = chatMessage.inputTokens;
        long j3 = chatMessage.outputTokens;
        Double d = chatMessage.cost;
        // These getClass calls throw NullPointerException before construction when a required
        // value is null, for example a null arrayList with bit 32 clear.
        chatMessage.getClass();
        str4.getClass();
        role.getClass();
        list.getClass();
        list2.getClass();
        return new ChatMessage(str4, role, j, l, str5, list, str6, modelRef, str7, str8, list2, str9, num, l2, j2, j3, d);
    }

    /**
     * Compares every field. The long fields and role are compared with ==, and the rest use the
     * null-tolerant Objects2.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChatMessage)) return false;
        ChatMessage that = (ChatMessage) obj;
        if (!Objects2.areEqual(this.id, that.id)) return false;
        if (this.role != that.role) return false;
        if (this.createdAt != that.createdAt) return false;
        if (!Objects2.areEqual(this.completedAt, that.completedAt)) return false;
        if (!Objects2.areEqual(this.bodyText, that.bodyText)) return false;
        if (!Objects2.areEqual(this.parts, that.parts)) return false;
        if (!Objects2.areEqual(this.agent, that.agent)) return false;
        if (!Objects2.areEqual(this.model, that.model)) return false;
        if (!Objects2.areEqual(this.error, that.error)) return false;
        if (!Objects2.areEqual(this.finish, that.finish)) return false;
        if (!Objects2.areEqual(this.attachments, that.attachments)) return false;
        if (!Objects2.areEqual(this.errorType, that.errorType)) return false;
        if (!Objects2.areEqual(this.errorStatus, that.errorStatus)) return false;
        if (!Objects2.areEqual(this.errorRetryAfterMs, that.errorRetryAfterMs)) return false;
        if (this.inputTokens != that.inputTokens) return false;
        if (this.outputTokens != that.outputTokens) return false;
        if (!Objects2.areEqual(this.cost, that.cost)) return false;
        return true;
    }

    /**
     * Chains a 31 multiplier over the same fields as equals, in declaration order. Null fields add
     * 0, and ArcPaths helpers fold in the long and list fields.
     */
    @Override
    public final int hashCode() {
        // id needs no null check because the constructor already rejects a null id.
        int result = this.id.hashCode() * 31;
        result = ArcPaths.addLongHash((this.role.hashCode() + result) * 31, 31, this.createdAt);
        Long l = this.completedAt;
        result = (result + (l == null ? 0 : l.hashCode())) * 31;
        String str = this.bodyText;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        result = ArcPaths.addHash(this.parts, result, 31);
        String str2 = this.agent;
        result = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        ModelRef modelRef = this.model;
        result = (result + (modelRef == null ? 0 : modelRef.hashCode())) * 31;
        String str3 = this.error;
        result = (result + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.finish;
        result = (result + (str4 == null ? 0 : str4.hashCode())) * 31;
        result = ArcPaths.addHash(this.attachments, result, 31);
        String str5 = this.errorType;
        result = (result + (str5 == null ? 0 : str5.hashCode())) * 31;
        Integer num = this.errorStatus;
        result = (result + (num == null ? 0 : num.hashCode())) * 31;
        Long l2 = this.errorRetryAfterMs;
        result = ArcPaths.addLongHash(ArcPaths.addLongHash((result + (l2 == null ? 0 : l2.hashCode())) * 31, 31, this.inputTokens), 31, this.outputTokens);
        Double d = this.cost;
        // cost is added without a final multiply, so the chain ends on it.
        return result + (d != null ? d.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds "ChatMessage(id=..., role=..., ...)" with fields in declaration order.
        StringBuilder sb = new StringBuilder("ChatMessage(id=").append(this.id);
        sb.append(", role=").append(this.role);
        sb.append(", createdAt=").append(this.createdAt);
        sb.append(", completedAt=").append(this.completedAt);
        sb.append(", bodyText=").append(this.bodyText);
        sb.append(", parts=").append(this.parts);
        sb.append(", agent=").append(this.agent);
        sb.append(", model=").append(this.model);
        // HashUtils.appendFields writes the error and finish pairs in one call.
        HashUtils.appendFields(sb, ", error=", this.error, ", finish=", this.finish);
        return sb.append(", attachments=").append(this.attachments).append(", errorType=").append(this.errorType).append(", errorStatus=").append(this.errorStatus).append(", errorRetryAfterMs=").append(this.errorRetryAfterMs).
                append(", inputTokens=").append(this.inputTokens).append(", outputTokens=").append(this.outputTokens).append(", cost=").append(this.cost).append(")").toString();
    }
}
