package unnamed;

public final class InvalidationScheduler {
    public final RootNode root;
    public final SettingsStore owner;
    public final NodeQueue dirtyQueue;
    public final NodeQueue pendingQueue;
    public boolean scheduled;

    public InvalidationScheduler(RootNode rootNode, SettingsStore node) {
        this.root = rootNode;
        this.owner = node;
        NodeQueue emptyQueue = QueueDefaults.EMPTY;
        this.dirtyQueue = new NodeQueue();
        this.pendingQueue = new NodeQueue();
    }

    public final void scheduleInvalidateNodes() {
        if (!this.scheduled) {
            ActionStateTask task = new ActionStateTask(
                    0, this, InvalidationScheduler.class, "invalidateNodes",
                    "invalidateNodes()V", 0, (byte) 14);
            ObjectList taskList = this.owner.taskQueue;
            // The contains check stops a second equal task from being queued, so it depends on how
            // ActionStateTask defines equality.
            if (!taskList.contains(task)) {
                taskList.add(task);
            }
            this.scheduled = true;
        }
    }
}
