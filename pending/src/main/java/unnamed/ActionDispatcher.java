// Library cases of ActionDispatcher left out of the build (merged library code; the real library holds it)
package unnamed;

/**
 * invoke switches on b and handles only case 0, turning a Boolean into activation or teardown of
 * the receiver InteractionNode; any other b does nothing, and every call returns the Unit
 * instance.
 */
public final class ActionDispatcher extends FunctionReferenceBase implements UnaryFunction {

    @Override
    public final Object invoke(Object obj) {
        Object f$receiver = receiver;
        switch (b) {
            case 0: {
                boolean enabled = (Boolean) obj;
                InteractionNode node = (InteractionNode) f$receiver;
                InteractionSet interactions = node.activeInteractions;
                // Enabling just activates the node; disabling releases the tracked interactions,
                // then clears the set and deactivates.
                if (enabled) {
                    node.activate();
                } else {
                    // Release tasks are launched only when an interaction source is set; without
                    // one, the set is still cleared and the node deactivated.
                    if (node.interactionSource != null) {
                        Object[] elements = interactions.elements;
                        long[] metadata = interactions.metadata;
                        // Each metadata long holds eight control bytes for eight element slots;
                        // lastIndex is the final group scanned, and fewer than two longs skips the
                        // scan.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int groupIndex = 0;
                            while (true) {
                                long group = metadata[groupIndex];
                                // only groups that hold at least one occupied slot are visited
                                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 for each group before lastIndex and 7 for the last:
                                    // with lastIndex 2, groupIndex 0 gives a difference of -2,
                                    // inverted to 1, whose top bit is 0; groupIndex 2 gives 0,
                                    // inverted to -1, whose top bit is 1.
                                    int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // The low byte is this slot's control byte, and a value
                                        // below 128 marks it occupied; the shift below brings the
                                        // next slot's byte down.
                                        if ((group & 0xffL) < 128L) {
                                            InteractionEvent interaction = (InteractionEvent) elements[(groupIndex << 3) + slot];
                                            Coroutines.launch(node.getCoroutineScope(), null, null, new InteractionReleaseTask(node, interaction, null, (byte) 0), 3);
                                        }
                                        group >>= 8;
                                    }
                                    // A count short of 8 means the last group was just scanned.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break;
                                }
                                groupIndex++;
                            }
                        }
                        // The hover interaction is not in the set, so it gets its own release
                        // task, with 1 instead of 0 as the task's last argument.
                        InteractionEvent hover = node.hoverInteraction;
                        if (hover != null) {
                            Coroutines.launch(node.getCoroutineScope(), null, null, new InteractionReleaseTask(node, hover, null, (byte) 1), 3);
                        }
                    }
                    interactions.clear();
                    node.hoverInteraction = null;
                    node.deactivate();
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
