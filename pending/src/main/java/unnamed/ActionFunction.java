// Library cases of ActionFunction left out of the build (merged library code; the real library holds it)
package unnamed;

public final class ActionFunction implements Function1 {

    @Override
    public final Object apply(Object value) {
        TextLayout value2 = null;
        switch (mode) {
            // Mode 3 prunes a tracked scope's observation map. It runs only while the scope's
            // current token still equals port, the map passed in is the scope's own tracked map,
            // and the value is a CompositionRecord. Otherwise it returns Unit and changes nothing.
            case 3: {
                TrackedScope team = (TrackedScope) target;
                ObjectIntMap uiDefaultValue = (ObjectIntMap) input;
                CompositionRef payload2 = (CompositionRef) value;
                if (team.currentToken == port && Objects2.areEqual(uiDefaultValue, team.trackedInstances)
                        && payload2 instanceof CompositionRecord) {
                    // Walks the map's control words group by group and drops every entry recorded with another token
                    long[] metadata = uiDefaultValue.metadata;
                    // Each long holds eight control bytes. Scanning stops at index length - 2, so
                    // the array's last element is never scanned, and an array shorter than two
                    // makes lastGroup negative so nothing is scanned.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // The right side is 0x8080808080808080 in signed form. The test equals
                            // it only when every byte has its high bit set and its low bit clear.
                            // No such byte passes the in-use check below, so the whole group is
                            // skipped.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // A group has eight slots, but the last group has seven. When
                                // group equals lastGroup, ~0 >>> 31 is 1. For any earlier group
                                // the difference is negative, its complement is non-negative, and
                                // the shift gives 0.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // The low byte is the current slot's control byte. A value
                                    // below 128, meaning the high bit is clear, marks a slot in
                                    // use.
                                    if ((word & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        Object key = uiDefaultValue.keys[index];
                                        // The stored value is the token recorded for the key. Any
                                        // token other than port marks the entry as stale.
                                        boolean stale = uiDefaultValue.values[index] != port;
                                        if (stale) {
                                            CompositionRecord seed = (CompositionRecord) payload2;
                                            ScopeMap observations = seed.observations;
                                            // The scope is first detached from the key's
                                            // observers. A derived value loses its derived-state
                                            // record only once no observer of it remains.
                                            ScopeMaps.removeScope(observations, key, team);
                                            if (key instanceof DerivedValue) {
                                                DerivedValue derived = (DerivedValue) key;
                                                if (!observations.containsKey(derived)) {
                                                    ScopeMaps.removeDerivedValue(seed.derivedStates, derived);
                                                }
                                                ScopeMap dependencies = team.trackedDependencies;
                                                if (dependencies != null) {
                                                    dependencies.remove(key);
                                                }
                                            }
                                        }
                                        if (stale) {
                                            uiDefaultValue.removeValueAt(index);
                                        }
                                    }
                                    // Shifting by one byte brings the next slot's control byte
                                    // into the low position.
                                    word >>= 8;
                                }
                                // Only the last group has fewer than eight slots, so finishing it
                                // ends the scan.
                                if (slotCount != 8) {
                                    return unit;
                                }
                            }
                            if (group == lastGroup) {
                                return unit;
                            }
                            group++;
                        }
                    }
                }
                return unit;
            }
            case 4: {
                // Mode 4 places the child at the negated scroll value, clamped to 0..port, along
                // the scroll axis only. For example, value 250 with port 100 gives -100: vertical
                // placement is (0, -100) and horizontal is (-100, 0).
                ScrollLayoutNode scrollMotion = (ScrollLayoutNode) target;
                MeasuredPlaceable pager = (MeasuredPlaceable) input;
                PlacementScope $this$Snapshot = (PlacementScope) value;
                int positionFraction = scrollMotion.state.valueState.getIntValue();
                if (positionFraction < 0) {
                    positionFraction = 0;
                }
                int step = -(positionFraction <= port ? positionFraction : port);
                boolean z = scrollMotion.vertical;
                int i3 = z ? 0 : step;
                int i4 = z ? step : 0;
                // The flag is raised only around this one placement and lowered right after it.
                $this$Snapshot.motionPlacement = true;
                PlacementScope.placeRelative($this$Snapshot, pager, i3, i4);
                $this$Snapshot.motionPlacement = false;
                return unit;
            }
            default: {
                // The default mode keeps the text cursor in view. It computes the cursor rectangle
                // from the latest layout result, or from null when none is held. The scroller then
                // updates its offset from that rectangle, port and the child's height, and the
                // child is placed shifted up by the rounded offset.
                TextScrollLayout $this$LazyColumn = (TextScrollLayout) target;
                MeasuredPlaceable pager2 = (MeasuredPlaceable) input;
                PlacementScope $this$Snapshot2 = (PlacementScope) value;
                int itemIndex = $this$LazyColumn.cursorOffset;
                ScrollerPosition scrollValue = $this$LazyColumn.scrollerPosition;
                VisualText uiState = $this$LazyColumn.transformedText;
                LayoutResultHolder holder = (LayoutResultHolder) $this$LazyColumn.layoutResultState.get();
                CursorBounds item = ScrollGeometry.cursorRect($this$Snapshot2, itemIndex, uiState,
                        holder != null ? holder.value : value2, false, pager2.width);
                scrollValue.update(ScrollOrientation.Vertical, item, port, pager2.height);
                PlacementScope.place($this$Snapshot2, pager2, 0, Math.round(-scrollValue.offset.getFloatValue()));
                return unit;
            }
        }
    }
}
