/*
 * A route to a new chat that compares by value: two requests are equal only when text, attachment
 * list and kind all match, and the same three fields make up the hash and the string form.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/** Route to a new chat: kind 1 carries shared text and content URIs, 6 a temporary chat, 7 a new chat (launcher shortcuts). */
public final class ChatRequest implements IntentRoute {
    public final String text;
    public final List attachments;
    public final int kind;

    public ChatRequest(String text, List attachments, int kind) {
        this.text = text;
        // A null list is replaced by Kotlin's empty list, so attachments is never null and equals
        // and hashCode use it without a check.
        this.attachments = attachments == null ? EmptyList.INSTANCE : attachments;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatRequest)) {
            return false;
        }
        ChatRequest request = (ChatRequest) other;
        return Intrinsics.areEqual(this.text, request.text) && Intrinsics.areEqual(this.attachments, request.attachments) && this.kind == request.kind;
    }

    @Override
    public int hashCode() {
        // With null text, no attachments and kind 7 this gives (0 * 31 + 1) * 31 + 7 = 38, because
        // an empty list hashes to 1.
        return ((this.text == null ? 0 : this.text.hashCode()) * 31 + this.attachments.hashCode()) * 31 + this.kind;
    }

    @Override
    public String toString() {
        return "ChatRequest(text=" + this.text + ", attachments=" + this.attachments + ", kind=" + this.kind + ")";
    }
}
