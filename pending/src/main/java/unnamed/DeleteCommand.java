/*
 * Value command that names one target; equality, hashing and the text form all come from targetId
 * alone.
 */
package unnamed;

public final class DeleteCommand implements Command {
    public final String targetId;

    public DeleteCommand(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeleteCommand)) return false;
        // targetId is dereferenced directly, so a null id on this side throws
        // NullPointerException.
        return this.targetId.equals(((DeleteCommand) obj).targetId);
    }

    @Override
    public final int hashCode() {
        return this.targetId.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.wrap("Delete(id=", this.targetId, ")");
    }
}
