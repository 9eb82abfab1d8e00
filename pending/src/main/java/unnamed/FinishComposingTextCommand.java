/*
 * Edit command that ends text composition by setting the buffer's composition start and end to -1;
 * every instance equals every other and all share one class-based hash.
 */
package unnamed;

public final class FinishComposingTextCommand implements EditCommand {
    @Override
    public final void clearComposing(EditingBuffer editingBuffer) {
        editingBuffer.compositionStart = -1;
        editingBuffer.compositionEnd = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FinishComposingTextCommand;
    }

    @Override
    public final int hashCode() {
        return Types.kotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
