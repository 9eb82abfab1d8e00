package unnamed;

/**
 * Equality, hash and text delegate entirely to command. A null command makes equals and hashCode
 * throw.
 */
public final class CommandWrapper implements Command {
    public final CommandData command;

    public CommandWrapper(CommandData command) {
        this.command = command;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CommandWrapper) && this.command.equals(((CommandWrapper) obj).command);
    }

    public final int hashCode() {
        return this.command.hashCode();
    }

    public final String toString() {
        return "Command(command=" + this.command + ")";
    }
}
