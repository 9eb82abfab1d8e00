/*
 * Keeps a tree of SubscriptionNode entries under a root SubscriptionList and sends events through
 * it. alphaAlgorithm walks a list of ModuleChecker nodes and subscribes a pointer id along the
 * way: it reuses matching children along a shared prefix and creates new ones after the first
 * mismatch. With prune set, it then passes the nodes on that path to each root child's prune.
 * dispatchChanges runs two passes over the root's children while processingDrawingDrawLock is set,
 * and all and lastEnter only queue their work during that window. Once the lock drops,
 * dispatchChanges replays the queued removals, then the clip, then the clear.
 */
package unnamed;

import java.util.List;

/**
 * Tree of subscription nodes that records, per pointer id, which nodes take part and dispatches to them.
 */
public final class SubscriptionRegistry {

    /**
     * Set only while a dispatch runs; while it is true, all and lastEnter record their work
     * instead of changing the tree.
     */
    public boolean processingDrawingDrawLock;

    /**
     * Set by all during a dispatch, so dispatchChanges calls all again after the lock is released.
     */
    public boolean pendingClip;

    /**
     * When set, all cancels nodes but leaves emptying the root's children to the last step of
     * dispatchChanges.
     */
    public boolean pendingClear;

    /**
     * Marks that deferredRemovals holds nodes queued by lastEnter during a dispatch.
     */
    public boolean pendingRemove;

    public final DrawingNode drawingTarget;

    /**
     * Nodes passed to lastEnter while locked, replayed in queue order and then emptied.
     */
    public final ObjectList deferredRemovals;

    public final SubscriptionList drawingHandler;

    /**
     * Scratch map from pointer id to the SubscriptionNodes touched in one alphaAlgorithm call.
     */
    public final LongObjectMap deferredGroups;

    public SubscriptionRegistry(DrawingNode drawingTarget) {
        this.drawingTarget = drawingTarget;
        this.deferredRemovals = new ObjectList();
        this.drawingHandler = new SubscriptionList();
        this.deferredGroups = new LongObjectMap(10);
    }

    /**
     * Adds the path of nodes for a pointer id, reusing existing children while they match.
     */
    public final void alphaAlgorithm(long pointerId, List nodes, boolean prune) {
        int size = nodes.size();
        SubscriptionList root = this.drawingHandler;
        SubscriptionList parent = root;
        // Turns false at the first node with no matching child and stays false for the rest of the
        // list, since a newly created child has no children to match.
        boolean merging = true;
        LongObjectMap groups = this.deferredGroups;
        for (int index = 0; index < size; index++) {
            ModuleChecker node = (ModuleChecker) nodes.get(index);
            // Skipped nodes get no changeSet and do not move parent, so the next node attaches at
            // the same level.
            if (!node.begin) {
                continue;
            }
            // Each taking-part node gets a fresh ChangeSetCallback on every call, whether its
            // subscription node is reused or new.
            node.changeSet = new ChangeSetCallback(this, node, (byte) 3);
            SubscriptionNode child;
            if (merging) {
                ObjectArraySet children = parent.nodes;
                Object[] items = children.items;
                int count = children.count;
                child = null;
                // Linear search by equals over the parent's children; the first equal child wins.
                for (int i = 0; i < count; i++) {
                    if (((SubscriptionNode) items[i]).node.equals(node)) {
                        child = (SubscriptionNode) items[i];
                        break;
                    }
                }
                if (child != null) {
                    child.pending = true;
                    child.observers.subscribe(pointerId);
                    if (prune) {
                        Object group = groups.get(pointerId);
                        if (group == null) {
                            group = new ObjectList();
                            groups.put(pointerId, group);
                        }
                        ((ObjectList) group).add(child);
                    }
                    parent = child;
                    continue;
                }
                // For example, with the existing path A>B and the nodes A, C, D: A is reused, C
                // has no match under A, so C and D are created as the new chain A>C>D.
                merging = false;
            }
            child = new SubscriptionNode(node);
            child.observers.subscribe(pointerId);
            if (prune) {
                Object group = groups.get(pointerId);
                if (group == null) {
                    group = new ObjectList();
                    groups.put(pointerId, group);
                }
                ((ObjectList) group).add(child);
            }
            // Created nodes are appended and become the parent, so later nodes nest beneath them.
            parent.nodes.add(child);
            parent = child;
        }
        // Only pointerId is ever put into groups, and the map is cleared at the end of every call,
        // so this walk meets at most one entry: the list of nodes on the path just added.
        if (prune) {
            // walks the occupied slots of the map's metadata words
            long[] keys = groups.keys;
            Object[] values = groups.values;
            long[] metadata = groups.metadata;
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
                int i = 0;
                while (true) {
                    long word = metadata[i];
                    // The masked word equals the full mask only when none of its eight bytes is
                    // occupied, so such words are skipped without looping.
                    if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                        // The last word is read for only seven slots. With lastIndex 1 and i 1, ~0
                        // >>> 31 is 1, so slots is 7; with i 0, ~(-1) >>> 31 is 0, so slots is 8.
                        int slots = 8 - (~(i - lastIndex) >>> 31);
                        for (int j = 0; j < slots; j++) {
                            // A low byte under 128 marks an occupied slot, whose index is i * 8 +
                            // j; shifting the word by 8 brings the next slot's byte down.
                            if ((0xffL & word) < 128L) {
                                int slot = (i << 3) + j;
                                long key = keys[slot];
                                ObjectList group = (ObjectList) values[slot];
                                ObjectArraySet children = root.nodes;
                                Object[] items = children.items;
                                int count = children.count;
                                // Every root child gets prune with each key and its list, so each
                                // child can act on the whole path.
                                for (int k = 0; k < count; k++) {
                                    ((SubscriptionNode) items[k]).prune(key, group);
                                }
                            }
                            word >>= 8;
                        }
                        // A partial count means the last word has just been read.
                        if (slots != 8) {
                            break;
                        }
                    }
                    if (i == lastIndex) {
                        break;
                    }
                    i++;
                }
            }
        }
        // Cleared even when prune is false, so groups never carries lists into the next call.
        groups.clear();
    }

    /**
     * Dispatches an event to the tree; returns whether any node handled it.
     */
    public final boolean dispatchChanges(ViewTreeWatcher event, boolean inBounds) {
        SubscriptionList root = this.drawingHandler;
        ObjectArraySet children = root.nodes;
        // A false prepare ends the dispatch before the lock is set, so nothing is deferred or
        // replayed.
        if (!root.prepare((WatcherMap) event.watchers, this.drawingTarget, event, inBounds)) {
            return false;
        }
        this.processingDrawingDrawLock = true;
        Object[] items = children.items;
        int count = children.count;
        boolean dispatchedMain = false;
        for (int i = 0; i < count; i++) {
            // The call sits before || so every child is visited even after one reports true;
            // swapping the operands would skip the remaining children.
            dispatchedMain = ((SubscriptionNode) items[i]).updateMinimap(event, inBounds) || dispatchedMain;
        }
        Object[] finalItems = children.items;
        int finalCount = children.count;
        boolean dispatchedFinal = false;
        for (int i = 0; i < finalCount; i++) {
            dispatchedFinal = ((SubscriptionNode) finalItems[i]).viewTree(event) || dispatchedFinal;
        }
        root.finish(event);
        // True if any child in either pass reported true.
        boolean dispatched = dispatchedFinal || dispatchedMain;
        // Cleared before the replay, so the deferred calls below act on the tree instead of
        // queueing again.
        this.processingDrawingDrawLock = false;
        // run the work that was put off while dispatching
        if (this.pendingRemove) {
            // Removals run first, in the order lastEnter received them.
            this.pendingRemove = false;
            ObjectList removals = this.deferredRemovals;
            int size = removals.size;
            for (int i = 0; i < size; i++) {
                lastEnter((ModuleChecker) removals.get(i));
            }
            removals.clear();
        }
        // Clip runs after the removals; all then cancels the remaining nodes and clears the root's
        // children unless pendingClear is set.
        if (this.pendingClip) {
            this.pendingClip = false;
            all();
        }
        if (this.pendingClear) {
            this.pendingClear = false;
            this.drawingHandler.nodes.clear();
        }
        return dispatched;
    }

    /**
     * Cancels all nodes and clears the tree, or defers this while dispatching.
     */
    public final void all() {
        if (this.processingDrawingDrawLock) {
            this.pendingClip = true;
            return;
        }
        SubscriptionList root = this.drawingHandler;
        ObjectArraySet children = root.nodes;
        Object[] items = children.items;
        int count = children.count;
        for (int i = 0; i < count; i++) {
            ((SubscriptionNode) items[i]).cancel();
        }
        // With pendingClear set, the nodes are cancelled but left in place, and the clear happens
        // in the last step of dispatchChanges.
        if (this.pendingClear) {
            this.pendingClear = true;
            return;
        }
        root.nodes.clear();
    }

    /**
     * Removes every node wrapping the given node from the tree, or defers this while dispatching.
     */
    public final void lastEnter(ModuleChecker node) {
        if (this.processingDrawingDrawLock) {
            this.pendingRemove = true;
            this.deferredRemovals.add(node);
            return;
        }
        SubscriptionList root = this.drawingHandler;
        // Depth-first walk on the root's reusable stack, cleared first so leftovers from an
        // earlier walk are not revisited.
        ObjectList stack = root.stack;
        stack.clear();
        stack.add(root);
        while (stack.isNotEmpty()) {
            SubscriptionList parent = (SubscriptionList) stack.removeAt(stack.size - 1);
            int i = 0;
            while (i < parent.nodes.count) {
                SubscriptionNode child = (SubscriptionNode) parent.nodes.items[i];
                // Matches are removed and cancelled without advancing i, so the same index is read
                // again against the reduced count; a removed child's subtree is never pushed, so
                // it is not searched.
                if (child.node.equals(node)) {
                    parent.nodes.remove(child);
                    child.cancel();
                    continue;
                }
                // Non-matching children are pushed so their own children are searched later.
                stack.add(child);
                i++;
            }
        }
    }
}
