/*
 * An immutable snapshot of export progress, made of chats done, chats in total and a phase, with
 * value equality, hashing and a readable toString.
 */
package unnamed;

public final class ExportProgress {
    public final int chatsDone;
    public final int chatsTotal;
    public final ExportPhase phase;

    public ExportProgress(int chatsDone, int chatsTotal, ExportPhase phase) {
        this.chatsDone  = chatsDone;
        this.chatsTotal = chatsTotal;
        this.phase      = phase;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExportProgress)) return false;
        ExportProgress other = (ExportProgress) o;
        // The phase is compared with ==, that is, by reference.
        return chatsDone == other.chatsDone
                && chatsTotal == other.chatsTotal
                && phase == other.phase;
    }

    @Override public final int hashCode() {
        int result = chatsDone;
        result = 31 * result + chatsTotal;
        // For example, chatsDone 2 and chatsTotal 5 give (2·31 + 5)·31 = 2077 before the phase's
        // hash is added.
        result = 31 * result + phase.hashCode();
        return result;
    }

    @Override public final String toString() {
        return "ExportProgress(chatsDone=" + chatsDone
                + ", chatsTotal=" + chatsTotal
                + ", phase=" + phase + ")";
    }
}
