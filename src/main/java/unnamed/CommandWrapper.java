/*
 * Wraps a CommandSuggestion as a ComposerPick whose equality and hash follow the wrapped command
 * alone.
 */
package unnamed;

import dev.opencode.android.chat.ComposerPick;

public final class CommandWrapper implements ComposerPick {
    public final CommandSuggestion command;

    public CommandWrapper(CommandSuggestion command) {
        this.command = command;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // command is dereferenced without a check, so a wrapper built with null throws in equals
        // and hashCode.
        return (obj instanceof CommandWrapper) && this.command.equals(((CommandWrapper) obj).command);
    }

    public final int hashCode() {
        return this.command.hashCode();
    }

    public final String toString() {
        return "Command(command=" + this.command + ")";
    }
}
