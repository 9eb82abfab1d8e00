package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonObject;

/**
 * One function object whose behavior is picked by mode; target, input and port mean something
 * different in each branch, and the casts fail if they do not match the mode.
 */
public final class ActionFunction implements Function1 {
    public final byte mode;
    public final Object target;
    public final int port;
    public final Object input;

    public ActionFunction(Object target, int port, Object input, byte mode) {
        this.mode = mode;
        this.target = target;
        this.port = port;
        this.input = input;
    }

    @Override
    public final Object apply(Object value) {
        int mode = this.mode;
        TextLayout value2 = null;
        Unit unit = Unit.INSTANCE;
        int port = this.port;
        Object target = this.target;
        Object input = this.input;
        // Modes 0 to 4 have their own branch; every other mode value falls through to the text
        // scroll placement in default.
        switch (mode) {
            case 0: {
                // Rebuilds the config so that "mcp" holds only a "servers" object, so other keys
                // under "mcp", "timeout" included, are not carried over.
                McpConfigUpdater updater = (McpConfigUpdater) target;
                String str = (String) input;
                JsonObject $this$update = (JsonObject) value;
                Object b1 = $this$update.get("mcp");
                JsonObject i;
                if (b1 instanceof JsonObject) {
                    i = (JsonObject) b1;
                } else {
                    i = null;
                }
                // A missing "mcp" entry, or one that is not an object, is treated as an empty
                // object.
                if (i == null) {
                    i = new JsonObject(EmptyMaps.EMPTY);
                }
                updater.getClass();
                Map servers = null;
                Object b2 = i.get("servers");
                if (b2 instanceof JsonObject) {
                    servers = (JsonObject) b2;
                }
                if (servers == null) {
                    // Older configs keep the servers directly under "mcp"; take them over without the reserved keys
                    LinkedHashMap filtered = new LinkedHashMap<>();
                    servers = filtered;
                    for (Map.Entry entry : i.content.entrySet()) {
                        String k = (String) entry.getKey();
                        if (!Objects2.areEqual(k, "servers") && !Objects2.areEqual(k, "timeout")) {
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // Works on a copy so the source map stays untouched; put replaces any existing
                // "opencode-browser" entry instead of adding a duplicate.
                LinkedHashMap copy = new LinkedHashMap<>(servers);
                LinkedHashMap browserServer = new LinkedHashMap<>();
                JsonMaps.putString("remote", browserServer, "type");
                browserServer.put("url", JsonPrimitives.ofString("http://127.0.0.1:" + port + "/mcp"));
                Boolean off = Boolean.FALSE;
                browserServer.put("disabled", JsonPrimitives.ofBoolean(off));
                browserServer.put("codemode", JsonPrimitives.ofBoolean(off));
                browserServer.put("oauth", JsonPrimitives.ofBoolean(off));
                LinkedHashMap headers = new LinkedHashMap<>();
                headers.put("Authorization", JsonPrimitives.ofString("Bearer ".concat(str)));
                JsonMaps.putObject(headers, browserServer, "headers");
                copy.put("opencode-browser", new JsonObject(browserServer));
                LinkedHashMap mcp = new LinkedHashMap<>();
                JsonMaps.putObject(copy, mcp, "servers");
                JsonObject payload = new JsonObject(mcp);
                Map updated;
                // An empty root becomes a one-entry map; otherwise the copy keeps the original key
                // order and only "mcp" is replaced.
                if ($this$update.isEmpty()) {
                    updated = Collections.singletonMap("mcp", payload);
                } else {
                    AbstractMap merged = new LinkedHashMap<>($this$update);
                    merged.put("mcp", payload);
                    updated = merged;
                }
                return new JsonObject(updated);
            }
            case 1: {
                DriveAuthManager capturedBgDir2 = (DriveAuthManager) target;
                List relPaths = (List) input;
                int it2 = (Integer) value;
                MutableStateFlowImpl state = capturedBgDir2.mutableState;
                Object current;
                UiState uiState;
                int completed;
                // Compare-and-set loop: the copy is rebuilt from the freshest state until no
                // concurrent update slipped in between. For example, 3 relPaths and value 2 give
                // completed 5, with port passed alongside.
                do {
                    current = state.getValue();
                    uiState = (UiState) current;
                    completed = relPaths.size() + it2;
                } while (!state.compareAndSet(current,
                        UiState.copy(uiState, null, false, new TransferProgress(completed, port, false), 0L, null, null, null, null, null, null, 2039)));
                return unit;
            }
            case 2: {
                DriveFileItem file = (DriveFileItem) target;
                ActionHandler onAction = (ActionHandler) input;
                LazyItemList $this$item = (LazyItemList) value;
                $this$item.getClass();
                // Rows are added in a fixed order: the first item, the details, the message if
                // any, the empty placeholder (only when not busy and there is no message), then
                // actions when there are children or a message.
                LazyItemList.addItem($this$item, null, AppStatics.firstItemContent, 3);
                FileDetailsContent details = new FileDetailsContent(file, port);
                LazyItemList.addItem($this$item, null, new ComposableContent(815167140, true, details), 3);
                String str2 = file.message;
                if (str2 != null) {
                    ItemLambda messageContent = new ItemLambda(file, (byte) 7);
                    LazyItemList.addItem($this$item, null, new ComposableContent(-75602176, true, messageContent), 3);
                }
                if (!file.busy && str2 == null) {
                    LazyItemList.addItem($this$item, null, AppStatics.emptyContent, 3);
                }
                if (!file.children.isEmpty() || str2 != null) {
                    ItemActionLambda actions = new ItemActionLambda(file, onAction, (byte) 4);
                    LazyItemList.addItem($this$item, null, new ComposableContent(1005402504, true, actions), 3);
                }
                return unit;
            }
            case 3: {
                TrackedScope team = (TrackedScope) target;
                ObjectIntMap uiDefaultValue = (ObjectIntMap) input;
                CompositionRef payload2 = (CompositionRef) value;
                // Acts only when port still equals the scope's current token and the map is still
                // its tracked instance; otherwise nothing is pruned.
                if (team.currentToken == port && Objects2.areEqual(uiDefaultValue, team.trackedInstances)
                        && payload2 instanceof CompositionRecord) {
                    // Walks the map's control words group by group and drops every entry recorded with another token
                    long[] metadata = uiDefaultValue.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // A group is skipped when every control byte has its high bit set and
                            // its low bit clear; within a group, a byte below 128 marks a slot
                            // holding an entry.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // This is 8 for every group before lastGroup and 7 for lastGroup
                                // itself, because ~(group - lastGroup) >>> 31 is 0 or 1.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        Object key = uiDefaultValue.keys[index];
                                        boolean stale = uiDefaultValue.values[index] != port;
                                        if (stale) {
                                            CompositionRecord seed = (CompositionRecord) payload2;
                                            ScopeMap observations = seed.observations;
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
                                        // The entry is removed only after its observations and
                                        // derived-state links are cleared, since that cleanup
                                        // reads the key at this index.
                                        if (stale) {
                                            uiDefaultValue.removeValueAt(index);
                                        }
                                    }
                                    word >>= 8;
                                }
                                // Only the last group scans fewer than 8 slots, so finishing it
                                // ends the walk.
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
                ScrollLayoutNode scrollMotion = (ScrollLayoutNode) target;
                MeasuredPlaceable pager = (MeasuredPlaceable) input;
                PlacementScope $this$Snapshot = (PlacementScope) value;
                int positionFraction = scrollMotion.state.valueState.getIntValue();
                // Clamps the scroll value into 0..port and negates it. For example, value 150 with
                // port 100 shifts by -100, and -5 shifts by 0.
                if (positionFraction < 0) {
                    positionFraction = 0;
                }
                int step = -(positionFraction <= port ? positionFraction : port);
                boolean z = scrollMotion.vertical;
                int i3 = z ? 0 : step;
                int i4 = z ? step : 0;
                // motionPlacement is true only for this one placement call.
                $this$Snapshot.motionPlacement = true;
                PlacementScope.placeRelative($this$Snapshot, pager, i3, i4);
                $this$Snapshot.motionPlacement = false;
                return unit;
            }
            default: {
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
                // The offset is negated and rounded. For example, 12.6 places the child at y -13.
                PlacementScope.place($this$Snapshot2, pager2, 0, Math.round(-scrollValue.offset.getFloatValue()));
                return unit;
            }
        }
    }

    /**
     * Same fields as the other constructor, with input and port in swapped argument order.
     */
    public ActionFunction(Object target, Object input, int port, byte mode) {
        this.mode = mode;
        this.target = target;
        this.input = input;
        this.port = port;
    }
}
