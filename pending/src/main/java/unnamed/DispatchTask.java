// Library cases of DispatchTask left out of the build (merged library code; the real library holds it).
// Cases 1 and 7 (app) wait here too: the blocks they launch (BrowserAction, DeferredReset) stand nowhere.

    public DispatchTask(Composer arg1, MutableStateFlowFactory arg3, ContentFactory arg2, ConstraintMarker marker) {
        // This constructor always sets kind 16, storing the composer in arg1, the factory in arg3
        // and the content in arg2, the slots case 16 reads.
        this.kind = 16;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
    }

    /**
     * Slots cross over here: owner goes to arg3, the second argument to arg2 and the third to
     * arg1.
     */
    public DispatchTask(StateOwner owner, Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.arg3 = owner;
        this.arg2 = arg1;
        this.arg1 = arg2;
    }

            case 1: {
                CoroutineScope scope = (CoroutineScope) this.arg1;
                MutableValue busyFlag = (MutableValue) this.arg2;
                BrowserController browser = (BrowserController) this.arg3;
                // The busy flag gets false through setBoolean before the browser action is
                // launched on scope.
                MutableStateFlowFactory.setBoolean(busyFlag, false);
                Coroutines.launch(scope, null, null, new BrowserAction(browser, null, (byte)1), 3);
                return Unit.INSTANCE;
            }
            case 6: {
                ReleaseHandle handle = (ReleaseHandle) this.arg1;
                SavedStateStore2 store = (SavedStateStore2) this.arg3;
                Counter counter = (Counter) this.arg2;
                handle.release();
                // The loop retries when another thread changes the counter between get and
                // compareAndSet. Example: with ordinal 2, a value whose bits 27 to 30 hold 2 is
                // lowered by one; any other value is written back unchanged.
                AtomicInteger connector = (AtomicHolder) store.counter;
                int ordinal = counter.state;
                int back;
                // decrements only while the 4-bit state field still matches
                do {
                    back = connector.get();
                } while (!connector.compareAndSet(back, ((back >>> 27) & 15) == ordinal ? back - 1 : back));
                return Unit.INSTANCE;
            }
            case 7: {
                Gate gate = (Gate) this.arg1;
                CoroutineScope scope = (CoroutineScope) this.arg3;
                MutableValue value = (MutableValue) this.arg2;
                // The launch and the reset happen only while the gate is open; a closed gate
                // leaves value as it is.
                if (gate.isOpen()) {
                    Coroutines.launch(scope, null, null, new DeferredReset(gate, null, (byte)2), 3);
                    value.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ScrollNode node = (ScrollNode) this.arg1;
                LayoutNode coords = (LayoutNode) this.arg3;
                ScrollRequest request = (ScrollRequest) this.arg2;
                // A null rect from computeRect ends the case with null, before the viewport size
                // is checked.
                Bounds rect = ScrollNode.computeRect(node, coords, request);
                if (rect == null) {
                    return null;
                }
                BringIntoViewNode subnode = node.contentNode;
                long storedEndOffset = subnode.viewportSize;
                // A viewport size of -1 means the content node has not been placed yet, which is
                // reported as an illegal state.
                boolean unplaced = LongUtil.isEqual(storedEndOffset, -1L);
                if (unplaced) {
                    Diagnostics.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
                }
                // flipping the sign bits negates both packed components
                long offset = subnode.relocationDistance(rect, subnode.containerSize(), 0L) ^ 0x8000000080000000L;
                // The rect is moved by the negated relocation distance measured against the
                // container size.
                return rect.translate(offset);
            }
            case 14: {
                Pipeline pipeline = (Pipeline) this.arg1;
                ListSupplier supplier = (ListSupplier) this.arg3;
                RequestHolder holder = (RequestHolder) this.arg2;
                // getClass() throws NullPointerException when pipeline.resolver is null; otherwise
                // the holder's target value is resolved against a fresh list from supplier.
                ModifierFactoryKt validator = pipeline.resolver;
                validator.getClass();
                List items = supplier.get();
                return validator.resolve(holder.target.value, items);
            }
            case 15: {
                BringIntoViewNode layoutNode = (BringIntoViewNode) this.arg1;
                Placement placement = (Placement) this.arg3;
                Inner inner = (Inner) this.arg2;
                // Requests are settled from the newest end: each one whose bounds are null or
                // already fully visible is removed and its continuation resumed with Unit, and the
                // loop stops at the first one still not visible. Example: queue [A, B, C] with C
                // visible and B not resumes only C, leaving A and B queued.
                Queue queue = layoutNode.requests;
                while (true) {
                    Stack2 stack = queue.items;
                    int size = stack.size;
                    if (size == 0) {
                        break;
                    }
                    int i = size - 1;
                    if (size == 0) {
                        Check.noSuchElement("MutableVector is empty.");
                        return null;
                    }
                    Object[] elements = stack.content;
                    Entry2 entry = (Entry2) elements[i];
                    Bounds bounds = (Bounds) entry.currentBounds.call();
                    boolean result;
                    if (bounds == null) {
                        result = true;
                    } else {
                        result = BringIntoViewNode.isFullyVisible(layoutNode, bounds, 0L, 0L, 3);
                    }
                    if (!result) {
                        break;
                    }
                    Stack2 stack2 = queue.items;
                    int lastIndex = stack2.size - 1;
                    Entry2 removed = (Entry2) stack2.removeAt(lastIndex);
                    removed.continuation.resumeWith(Unit.INSTANCE);
                }
                // When focus tracking is on, it is switched off once the focused bounds are known
                // and fully visible; null bounds keep it on.
                boolean retry = layoutNode.trackFocus;
                if (retry) {
                    Bounds bounds = (Bounds) layoutNode.focusedBounds.call();
                    boolean result = bounds != null ? BringIntoViewNode.isFullyVisible(layoutNode, bounds, 0L, 0L, 3) : false;
                    if (result) {
                        layoutNode.trackFocus = false;
                    }
                }
                // The placement target is recomputed last, after the queue has been trimmed.
                placement.value = layoutNode.calculateTarget(inner, 0L);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) this.arg1;
                MutableStateFlowFactory op = (MutableStateFlowFactory) this.arg3;
                ContentFactory group = (ContentFactory) this.arg2;
                // The three nested try blocks each restore one layer of state on failure and
                // rethrow: changes outermost, then currentGroup, slots and slotTable, then nested.
                // compose therefore runs with op as the change list, null slots, group as current
                // group and nested cleared, and on success all of these are put back before
                // returning.
                ApplyState state = composer.applyState;
                MutableStateFlowFactory oldOp = state.changes;
                try {
                    state.changes = op;
                    ContentFactory oldGroup = composer.currentGroup;
                    int[] oldSlots = composer.slots;
                    Slots oldSlotTable = composer.slotTable;
                    composer.slots = null;
                    composer.slotTable = null;
                    try {
                        composer.currentGroup = group;
                        boolean isNested = state.nested;
                        try {
                            state.nested = false;
                            composer.compose(null, null);
                            state.nested = isNested;
                            composer.currentGroup = oldGroup;
                            composer.slots = oldSlots;
                            composer.slotTable = oldSlotTable;
                            state.changes = oldOp;
                            return Unit.INSTANCE;
                        } catch (Throwable th) {
                            state.nested = isNested;
                            throw th;
                        }
                    } catch (Throwable th) {
                        composer.currentGroup = oldGroup;
                        composer.slots = oldSlots;
                        composer.slotTable = oldSlotTable;
                        throw th;
                    }
                } catch (Throwable th) {
                    state.changes = oldOp;
                    throw th;
                }
            }
            case 17: {
                ArtifactSink sink = (ArtifactSink) this.arg1;
                ConnectivityManager manager = (ConnectivityManager) this.arg3;
                ConstraintNetworkCallback networkCallback = (ConstraintNetworkCallback) this.arg2;
                // The callback is unregistered only when sink.element is true; otherwise nothing
                // happens.
                if (sink.element) {
                    Logger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback");
                    manager.unregisterNetworkCallback(networkCallback);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                ValueSource valueSource = (ValueSource) this.arg1;
                SheetState sheetState = (SheetState) this.arg3;
                BoxScope param = (BoxScope) this.arg2;
                // The key is read from the sheet config's provider and bound to the current value;
                // both are read once, when this case runs.
                StateValue value = (StateValue)valueSource.getValue();
                ProviderValue key = (ProviderValue) ((LazyValue) sheetState.config.provider).getValue();
                Binding binding = new Binding(key, value);
                return new SheetNode(sheetState, value, param, binding);
            }
            case 19: {
                Function2 action = (Function2) this.arg1;
                ScopeHolder holder = (ScopeHolder) this.arg3;
                Key key = (Key) this.arg2;
                OwnerNode owner = (OwnerNode) holder.element;
                IdentityMap identityMap = owner.scopes;
                // The owner's scope map and the entry for key are each created on first use and
                // reused afterwards.
                if (identityMap == null) {
                    long[] empty = EmptyArrays.EMPTY_LONGS;
                    IdentityMap newMap = new IdentityMap();
                    owner.scopes = newMap;
                    identityMap = newMap;
                }
                Object entry = identityMap.get(key);
                if (entry == null) {
                    ScopedEntry created = new ScopedEntry(owner);
                    identityMap.set(key, created);
                    entry = created;
                }
                ScopedEntry scoped = (ScopedEntry) entry;
                // dirty is cleared before action runs, so anything action sets on the entry stays
                // in place.
                scoped.dirty = false;
                action.invoke(scoped, key);
                return Unit.INSTANCE;
            }
            case 20: {
                Expandable expandable = (Expandable) this.arg1;
                CoroutineScope scope = (CoroutineScope) this.arg3;
                Expandable state = (Expandable) this.arg2;
                // The expand job is launched only if the anchors include Expanded; the case
                // returns TRUE either way.
                Object term = expandable.anchoredState.anchors.hasAnchorFor(ExpandState.Expanded);
                Boolean isEnabled = (Boolean)term;
                if (isEnabled) {
                    Coroutines.launch(scope, null, null, new ExpandJob(state, null, (byte)6), 3);
                }
                return Boolean.TRUE;
            }
            case 21: {
                SheetContent content = (SheetContent) this.arg3;
                LayoutNode sizeNode = (LayoutNode) this.arg1;
                ArtifactSink sizeFlag = (ArtifactSink) this.arg2;
                // content writes into the shared LAYER_SCOPE, and its shape, clip and outline are
                // then compared with the values last stored on sizeNode.
                GraphicsLayerImpl layerImpl = LayoutNode.LAYER_SCOPE;
                content.invoke(layerImpl);
                boolean sameShape = Objects2.areEqual(sizeNode.lastShape, layerImpl.shape);
                boolean clipChanged = sizeNode.lastClip != layerImpl.clip;
                OutlineResult result = layerImpl.shape.createOutline(layerImpl.size, layerImpl.layoutDirection, layerImpl.density);
                layerImpl.outline = result;
                Bounds oldOutline = sizeNode.lastBounds;
                Bounds newOutline = result != null ? result.getBounds() : null;
                boolean sameOutline = Objects2.areEqual(oldOutline, newOutline);
                // sizeFlag reports only whether the outline bounds changed, not shape or clip
                // changes.
                sizeFlag.element = !sameOutline;
                if (!sameShape || clipChanged || !sameOutline) {
                    sizeNode.lastShape = layerImpl.shape;
                    sizeNode.lastClip = layerImpl.clip;
                    OutlineResult layerResult = layerImpl.outline;
                    Bounds emptyBounds = Bounds.EMPTY;
                    Bounds newBounds;
                    // A null outline, or an outline with null bounds, is stored as Bounds.EMPTY,
                    // and lastOutlineBounds falls back the same way.
                    if (layerResult == null || (newBounds = layerResult.getBounds()) == null) {
                        newBounds = emptyBounds;
                    }
                    sizeNode.lastBounds = newBounds;
                    OutlineResult resultOutline = layerImpl.outline;
                    Bounds finalBounds = emptyBounds;
                    if (resultOutline != null) {
                        Bounds outlineBounds = resultOutline.getBounds();
                        if (outlineBounds != null) {
                            // The outline bounds are rounded outward before being stored as
                            // lastOutlineBounds.
                            Quad quadPoints = NodeCoordinator.roundOut(outlineBounds);
                            finalBounds = new Bounds(quadPoints.left, quadPoints.top, quadPoints.right, quadPoints.bottom);
                        }
                    }
                    sizeNode.lastOutlineBounds = finalBounds;
                    boolean dirty = sizeNode.initialized;
                    // The layer is invalidated only after a first run has set initialized, and
                    // only when clip changed or clipping is on with a new shape; a change of
                    // outline alone does not invalidate it.
                    if (dirty && (clipChanged || (sizeNode.lastClip && !sameShape))) {
                        sizeNode.coordinator.invalidateLayer();
                    }
                }
                sizeNode.initialized = true;
                return Unit.INSTANCE;
            }
            case 23: {
                Anchor anchor = (Anchor) this.arg1;
                Scroller scroller = (Scroller) this.arg3;
                RangeProvider provider = (RangeProvider) this.arg2;
                if (anchor != null) {
                    // The scroll is by the difference from the current position: at position 100
                    // with the anchor at 340, scrollBy(240).
                    scroller.scrollBy(scroller.offsetOf(anchor) - scroller.position);
                }
                List segments = Objects2.segmentsAfter(scroller, null, scroller.position, null);
                Span lastSegment = (Span) CollectionUtils.lastOrNull(segments);
                // The id of the last segment returned by segmentsAfter is where provider loads
                // more from; with no segments it loads from null.
                Integer lastId = lastSegment != null ? lastSegment.id : null;
                List newSegments = provider.load(lastId);
                boolean hasLast = (lastId != null);
                boolean notEmpty = !newSegments.isEmpty();
                // When both sides have data, the first new segment is replaced by
                // Span(first.start, null, lastId). Example: lastId 7 and new segments [S, T] with
                // S starting at 40 give [Span(40, null, 7), T].
                if (hasLast && notEmpty) {
                    Span first = (Span) CollectionUtils.first(newSegments);
                    List rest = CollectionUtils.drop(1, newSegments);
                    int offset = first.start;
                    List merged = ArraysKt.listOf(new Span(offset, null, lastId));
                    List newTail = CollectionUtils.plus(merged, rest);
                    newSegments = newTail;
                }
                List allSegments = CollectionUtils.plus(segments, newSegments);
                // The listing pairs the old segments followed by the new ones with the provider's
                // hasMore flag.
                boolean hasMore = provider.hasMore();
                return new Listing(allSegments, hasMore);
            }
