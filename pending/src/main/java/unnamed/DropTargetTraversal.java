/*
 * Traversal callback that searches for the current drop target. For each visited node it checks
 * two things: the drag-and-drop manager reached from the target node lists that node, and the node
 * is the same as the unwrapped receiver. On a match it stores the node in the shared buffer and
 * cancels the traversal; otherwise the traversal continues.
 */
package unnamed;

public final class DropTargetTraversal implements Callback {
    public final ArtifactBuffer $result;
    public final DropTarget $targetNode;
    public final CrashLoopBreaker $this_containsCurrentDropTarget;

    public DropTargetTraversal(ArtifactBuffer artifactBuffer, DropTarget dropTarget, CrashLoopBreaker crashLoopBreaker) {
        this.$result = artifactBuffer;
        this.$targetNode = dropTarget;
        this.$this_containsCurrentDropTarget = crashLoopBreaker;
    }

    @Override
    public final Object invoke(Object obj) {
        ValueProvider valueProvider = (ValueProvider) obj;
        DropTarget dropTarget = (DropTarget) valueProvider;
        // Both conditions must hold: a node registered with the manager but not the same node
        // keeps the walk going.
        if (((DragAndDropHost) ((SettingsStore) ScopeUtils.trueFlag(this.$targetNode)).getDragAndDropManager()).targets.contains(dropTarget) && Objects2.isSameNode(dropTarget, Sentinels.unwrap(this.$this_containsCurrentDropTarget))) {
            this.$result.element = valueProvider;
            return TraversalResult.CancelTraversal;
        }
        return TraversalResult.ContinueTraversal;
    }
}
