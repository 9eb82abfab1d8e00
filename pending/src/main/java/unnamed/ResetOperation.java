/*
 * A slot operation whose apply only resets the slot table writer. One shared instance is created
 * with the arguments 0, 0 and 3.
 */
package unnamed;

public final class ResetOperation extends SlotOperation {
    public static final ResetOperation INSTANCE = new ResetOperation(0, 0, 3);

    @Override
    public final void apply(NodeApplier applier, ChangeContext changes, SlotTableWriter writer, RememberTracker tracker,
            OperationArgs args) {
        writer.reset();
    }

    public ResetOperation(int first, int second, int third) {
        super(first, second, third);
    }
}
