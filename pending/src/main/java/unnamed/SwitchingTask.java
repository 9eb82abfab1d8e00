// Library cases of SwitchingTask left out of the build (merged library code; the real library holds it).
// Labels 11 and 12 (MemoryFileStore's, which stays out; MemoryStore.delete and apply are built) and 18 wait here too.

	public SwitchingTask(BackStackHolder owner, StackEntry to, boolean flag) {
		// This constructor always selects case 14, so owner must be the holder whose stack is
		// trimmed and to must be the entry to cut at.
		this.label = 14;
		this.owner = owner;
		this.to = to;
	}

			/**
			 * Cases 0, 1, 2 and 22 each store a resolved or computed value into the ValueHolder
			 * passed as owner, then return the unit value.
			 */
			case 0:
				((ValueHolder) this.owner).value = TextComponents.resolve((PrimarySource) this.to, ResolveKeys.DEFAULT);
				return UnitValue.INSTANCE;
			case 1:
				((ValueHolder) this.owner).value = ((ComputedSource) this.to).compute();
				return UnitValue.INSTANCE;
			case 2:
				((ValueHolder) this.owner).value = TextComponents.resolve((SecondarySource) this.to, ResolveKeys.DEFAULT);
				return UnitValue.INSTANCE;
			case 3:
				((SubscriptionRegistry) this.owner).unsubscribe((ChainNode) this.to);
				return UnitValue.INSTANCE;
			case 4: {
				PeerConnection connection = (PeerConnection) this.owner;
				PeerStream stream = (PeerStream) this.to;
				try {
					// keeps the IOException catch valid when the callee does not declare it
					if (false) {
						throw (IOException) null;
					}
					// A listener IOException is logged and the stream is closed with
					// PROTOCOL_ERROR. A second IOException from that close is swallowed, so the
					// task still returns normally.
					connection.listener.onStream(stream);
				} catch (IOException e) {
					PlatformLog platform = PlatformLog.INSTANCE;
					PlatformLog.INSTANCE.log(4, "Http2Connection.Listener failure for " + connection.name, e);
					try {
						if (false) {
							throw (IOException) null;
						}
						stream.close(ErrorKind.PROTOCOL_ERROR, e);
					} catch (IOException ignored) {
					}
				}
				return UnitValue.INSTANCE;
			}
			case 5: {
				SettingsTask task = (SettingsTask) this.owner;
				PeerSettings incoming = (PeerSettings) this.to;
				ValueHolder merged = new ValueHolder();
				PeerConnection connection = (PeerConnection) task.connection;
				long delta;
				PeerStream[] streams;
				// Locks are taken writer first, then connection. The merge, the stream snapshot
				// and the swap of connection.peerSettings all happen under both, while per-stream
				// limits are adjusted only after both are released.
				synchronized (connection.writer) {
					synchronized (connection) {
						PeerSettings current = connection.peerSettings;
						PeerSettings combined = new PeerSettings();
						// Only ids 0 to 9 are copied, each only when its bit is set in mask. The
						// incoming pass runs second, so its values override: current id 4 = 100
						// and incoming id 4 = 200 give combined id 4 = 200, while ids set only in
						// current survive.
						for (int id = 0; id < 10; id++) {
							if ((1 << id & current.mask) != 0) {
								combined.set(id, current.values[id]);
							}
						}
						for (int id = 0; id < 10; id++) {
							if ((1 << id & incoming.mask) != 0) {
								combined.set(id, incoming.values[id]);
							}
						}
						merged.value = combined;
						// delta is the change in size() between the combined and the old settings.
						// Streams are copied into an array only when delta is non-zero and streams
						// exist; otherwise streams stays null and the adjustment loop is skipped.
						delta = (long) combined.size() - current.size();
						if (delta != 0L && !connection.streams.isEmpty()) {
							streams = (PeerStream[]) connection.streams.values().toArray(new PeerStream[0]);
						} else {
							streams = null;
						}
						PeerSettings applied = (PeerSettings) merged.value;
						connection.peerSettings = applied;
						// The follow-up uses the (to, owner, label) constructor, so case 6
						// receives the connection in to and the merged holder in owner.
						TaskQueues.execute(connection.taskQueue, connection.name + " onSettings", new SwitchingTask(connection, merged, (byte) 6));
					}
					// The write runs outside the connection monitor but still under the writer's.
					// An IOException closes the whole connection with PROTOCOL_ERROR for both
					// codes.
					try {
						connection.writer.applySettings((PeerSettings) merged.value);
					} catch (IOException e) {
						ErrorKind kind = ErrorKind.PROTOCOL_ERROR;
						connection.close(kind, kind, e);
					}
				}
				if (streams != null) {
					int length = streams.length;
					int index = 0;
					while (index < length) {
						PeerStream stream = streams[index];
						synchronized (stream) {
							// Each stream's writeLimit shifts by delta under that stream's own
							// monitor. notifyAll runs only when the limit grew, waking threads
							// waiting on that stream.
							stream.writeLimit += delta;
							if (delta > 0L) {
								stream.notifyAll();
							}
							index++;
						}
					}
				}
				return UnitValue.INSTANCE;
			}
			case 6: {
				PeerConnection connection = (PeerConnection) this.to;
				ValueHolder merged = (ValueHolder) this.owner;
				connection.listener.onSettings(connection, (PeerSettings) merged.value);
				return UnitValue.INSTANCE;
			}
			case 7: {
				SerialDescriptor descriptor = (SerialDescriptor) this.owner;
				JsonCodec codec = (JsonCodec) this.to;
				// Maps each alternative name to the index of the element declaring it, kept in
				// insertion order.
				Map names = new LinkedHashMap<>();
				CodecConfig config = codec.config;
				NameChecks.validate(codec, descriptor);
				int count = descriptor.getElementsCount();
				for (int index = 0; index < count; index++) {
					Iterable annotations = descriptor.getElementAnnotations(index);
					ArrayList matching = new ArrayList<>();
					for (Object annotation : annotations) {
						if (annotation instanceof AlternativeNames) {
							matching.add(annotation);
						}
					}
					// Alternative names apply only when an element carries exactly one
					// AlternativeNames annotation; none or several are both treated as absent.
					AlternativeNames alternatives = (AlternativeNames) (matching.size() == 1 ? matching.get(0) : null);
					if (alternatives != null) {
						String[] suggested = alternatives.names();
						if (suggested != null) {
							for (String name : suggested) {
								String what;
								if (Objects2.areEqual(descriptor.c(), SerialKinds.ENUM)) {
									what = "enum value";
								} else {
									what = "property";
								}
								// A name already recorded, including an earlier name on the same
								// element, fails with a SerializationFailure. With no names
								// recorded at all, the shared EmptyMapping is returned instead of
								// the map.
								if (names.containsKey(name)) {
									String message = "The suggested name '" + name + "' for " + what + " " + descriptor.e(index)
											+ " is already one of the names for " + what + " "
											+ descriptor.e(((Number) MapUtils.getValue(name, names)).intValue()) + " in " + descriptor;
									throw new SerializationFailure(Errors.describe(-1, message, null, null, null), null);
								}
								names.put(name, index);
							}
						}
					}
				}
				return names.isEmpty() ? EmptyMapping.INSTANCE : names;
			}
			case 8: {
				TreeNode node = (TreeNode) this.to;
				ValueHolder config = (ValueHolder) this.owner;
				NodeSequence chain = node.chain;
				// 8 marks nodes that contribute semantics
				if ((chain.sentinel.aggregateKinds & 8) != 0) {
					// Entries are walked from chain.head through child links. Each flagged entry
					// starts its own traversal, using current and the pending stack.
					for (ChainNode entry = chain.head; entry != null; entry = entry.child) {
						if ((entry.kinds & 8) != 0) {
							ChainNode current = entry;
							NodeVector pending = null;
							while (current != null) {
								if (current instanceof SemanticsProvider) {
									SemanticsProvider provider = (SemanticsProvider) current;
									// A merging provider replaces config.value with a fresh
									// SemanticsConfig marked merging, so later providers write
									// into that new config. Clearing marks whichever config is
									// held at that moment.
									if (provider.mergesDescendants()) {
										SemanticsConfig created = new SemanticsConfig();
										config.value = created;
										created.merging = true;
									}
									if (provider.clearsDescendants()) {
										((SemanticsConfig) config.value).clearing = true;
									}
									provider.applySemantics((SemanticsReceiver) config.value);
								} else if ((current.kinds & 8) != 0 && current instanceof CompositeNode) {
									// Flagged delegates are counted. With exactly one, it becomes
									// current and the loop continues without touching pending.
									// With more, current and every further match are pushed onto
									// pending, which is created on demand with room for 16.
									ChainNode delegate = ((CompositeNode) current).delegate;
									int found = 0;
									for (; delegate != null; delegate = delegate.nextDelegate) {
										if ((delegate.kinds & 8) != 0) {
											if (++found == 1) {
												current = delegate;
											} else {
												if (pending == null) {
													pending = new NodeVector(new ChainNode[16]);
												}
												if (current != null) {
													pending.add(current);
													current = null;
												}
												pending.add(delegate);
											}
										}
									}
									if (found == 1) {
										continue;
									}
								}
								// Providers, unflagged nodes and composites with zero or several
								// flagged delegates all fall through to pop the next node from
								// pending. The traversal ends when that pop yields null.
								current = NodeStacks.pop(pending);
							}
						}
					}
				}
				return UnitValue.INSTANCE;
			}
			case 9: {
				MemoryRepository repository = (MemoryRepository) this.owner;
				SavedStateHolder holder = (SavedStateHolder) this.to;
				return new MemoryBrowser(repository, EmptyMapping.INSTANCE, holder);
			}
			case 11: {
				MemoryFileStore store = (MemoryFileStore) this.owner;
				String id = (String) this.to;
				Map entries = store.readAllEntries();
				// Every group key is copied into remaining, even when all of its entries are
				// dropped. Entries whose id matches are removed from every group.
				LinkedHashMap remaining = new LinkedHashMap<>(MapUtils.capacity(entries.size()));
				boolean removed = false;
				for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
					Object key = entry.getKey();
					Iterable items = (List) entry.getValue();
					ArrayList kept = new ArrayList<>();
					for (Object item : items) {
						MemoryEntry memory = (MemoryEntry) item;
						if (Objects2.areEqual(memory.id, id)) {
							removed = true;
						}
						if (!Objects2.areEqual(memory.id, id)) {
							kept.add(item);
						}
					}
					remaining.put(key, kept);
				}
				// The store is rewritten only when something matched, and the boolean result
				// reports whether it did.
				if (removed) {
					store.writeEntries(remaining);
				}
				return removed;
			}
			case 12: {
				ArrayList commands = (ArrayList) this.owner;
				MemoryFileStore store = (MemoryFileStore) this.to;
				// Commands apply in order, each re-reading the store, and changes counts only
				// those that altered it. For example, two AddCommands with the same text give 1,
				// because the second finds the first already written.
				int size = commands.size();
				int changes = 0;
				int position = 0;
				nextCommand:
				while (position < size) {
					Object item = commands.get(position);
					position++;
					MemoryCommand command = (MemoryCommand) item;
					if (command instanceof AddCommand) {
						AddCommand add = (AddCommand) command;
						String content = Strings2.trim(add.content).toString();
						boolean memorable = store.isMemorable(content);
						Producer clock = store.clock;
						// Add commands whose trimmed content is not memorable or is blank are
						// skipped without counting.
						if (!memorable || Strings2.isBlank(content)) {
							continue;
						}
						Map entries = store.readAllEntries();
						String normalized = MemoryFileStore.normalizeText(content);
						ArrayList existing = IterableOps.flatten((Iterable) entries.values());
						// Duplicates are found by comparing normalizeText of the new content
						// against every existing entry across all groups. A match skips to the
						// next command.
						if (!existing.isEmpty()) {
							int count = existing.size();
							int index = 0;
							while (index < count) {
								Object other = existing.get(index);
								index++;
								// skip content that is already remembered
								if (Objects2.areEqual(MemoryFileStore.normalizeText(((MemoryEntry) other).text), normalized)) {
									continue nextCommand;
								}
							}
						}
						String group;
						// The new entry gets a fresh id, the key from groupKey(add.group) and two
						// separate clock readings. It is appended to that group's list, starting
						// from EmptyListing when the group is new.
						MemoryEntry entry = new MemoryEntry(MemoryFileStore.newId(), content, group = MemoryFileStore.groupKey(add.group), (String) clock.run(), (String) clock.run());
						LinkedHashMap updated = new LinkedHashMap<>(entries);
						List grouped = (List) updated.get(group);
						if (grouped == null) {
							grouped = EmptyListing.INSTANCE;
						}
						updated.put(group, ListOps.plus(grouped, entry));
						store.writeEntries(updated);
					} else if (command instanceof UpdateCommand) {
						UpdateCommand update = (UpdateCommand) command;
						String content = Strings2.trim(update.content).toString();
						// An update counts only when the content is memorable and non-blank and
						// replaceInEntries reports a replacement.
						if (!store.isMemorable(content) || Strings2.isBlank(content) || !store.replaceInEntries(store.readAllEntries(), update.id, content)) {
							continue;
						}
					} else {
						// Any command other than add, update or remove goes to
						// ErrorReporter.unreachable, and the case returns null instead of a count.
						if (!(command instanceof RemoveCommand)) {
							ErrorReporter.unreachable();
							return null;
						}
						Map entries = store.readAllEntries();
						LinkedHashMap remaining = new LinkedHashMap<>(MapUtils.capacity(entries.size()));
						boolean removed = false;
						for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
							Object key = entry.getKey();
							Iterable items = (List) entry.getValue();
							ArrayList kept = new ArrayList<>();
							for (Object element : items) {
								MemoryEntry memory = (MemoryEntry) element;
								String memoryId = memory.id;
								String targetId = ((RemoveCommand) command).id;
								if (Objects2.areEqual(memoryId, targetId)) {
									removed = true;
								}
								if (!Objects2.areEqual(memory.id, targetId)) {
									kept.add(element);
								}
							}
							remaining.put(key, kept);
						}
						// Removal mirrors case 11: the store is rewritten and the change counted
						// only when some entry had the target id.
						if (!removed) {
							continue;
						}
						store.writeEntries(remaining);
					}
					changes++;
				}
				return changes;
			}
			case 13: {
				SheetModel sheet = (SheetModel) this.owner;
				TaskScope scope = (TaskScope) this.to;
				// A launch happens only when the anchors include PartiallyExpanded; the case
				// returns TRUE either way.
				if ((Boolean) sheet.dragState.anchors.hasAnchorFor(SheetPosition.PartiallyExpanded)) {
					Launchers.launch(scope, null, null, new SuspendingTask(sheet, null, (byte) 7), 3);
				}
				return Boolean.TRUE;
			}
			case 14: {
				BackStackHolder holder = (BackStackHolder) this.owner;
				StackEntry target = (StackEntry) this.to;
				synchronized (holder.lock) {
					StateCell entries = holder.entries;
					Iterable current = (Iterable) entries.getValue();
					ArrayList kept = new ArrayList<>();
					// keep everything up to the target entry
					for (Object item : current) {
						if (Objects2.areEqual((StackEntry) item, target)) {
							break;
						}
						kept.add(item);
					}
					// kept is the prefix before the first entry equal to target, so target and
					// everything after it are dropped; if target is absent, the whole list is
					// kept. The new list is offered through compareAndSet against the list read
					// above, under holder.lock.
					entries.compareAndSet(current, kept);
				}
				return UnitValue.INSTANCE;
			}
			case 15: {
				ScreenStack stack = (NavScreenStack) this.owner;
				ReadableState entries = (MutableStateBox) this.to;
				// canGoBack is true only with two or more entries. The last entry becomes current
				// and the rest, reversed, become previous, so for [A, B, C] current is C and
				// previous is [B, A].
				stack.setCanGoBack(((List) entries.getValue()).size() > 1);
				StackFrame current = new StackFrame((StackEntry) ListOps.last((List) entries.getValue()));
				List earlier = ListOps.toReversedList(ListOps.withoutLast((List) entries.getValue()));
				ArrayList frames = new ArrayList<>(earlier.size());
				int size = earlier.size();
				for (int index = 0; index < size; index++) {
					StackEntry entry = (StackEntry) earlier.get(index);
					frames.add(new StackFrame(entry));
				}
				EmptyListing none = EmptyListing.INSTANCE;
				stack.current = current;
				stack.previous = frames;
				stack.overlays = none;
				StackObserver observer = stack.observer;
				// Overlays are reset to the empty listing, and the observer's target is notified
				// only when an observer is attached.
				if (observer != null) {
					((StackListener) observer.target).onChanged(stack);
				}
				return UnitValue.INSTANCE;
			}
			case 16: {
				RefCounter counter = (RefCounter) this.owner;
				Trigger trigger = (Trigger) this.to;
				// The trigger fires only when the counter reads zero at this moment.
				if (((AtomicCell) counter.count).get() == 0) {
					trigger.fire();
				}
				return UnitValue.INSTANCE;
			}
			case 17: {
				String name = (String) this.owner;
				SchemaSource source = (SchemaSource) this.to;
				// Builds a descriptor under name with no type-parameter descriptors, and passes
				// element setup to a BuilderTask with label 16 over source.
				return Descriptors.build(name, DescriptorKinds.DEFAULT_KIND, new SerialDescriptor[0], new BuilderTask(source, (byte) 16));
			}
			case 18: {
				ServerState state = (ServerState) this.owner;
				ValueCallback callback = (ValueCallback) this.to;
				ServerInfo selected = state.selected;
				if (selected != null) {
					String name = selected.name;
					if (name != null) {
						callback.accept(name);
					}
				}
				return UnitValue.INSTANCE;
			}
			case 20: {
				HashSlots slots = (HashSlots) this.owner;
				Consumer2 consumer = (Consumer2) this.to;
				Object[] elements = slots.elements;
				long[] metadata = slots.metadata;
				// Each metadata long covers a group of eight one-byte slots. lastGroup is the
				// second-to-last index, so a metadata array shorter than two visits nothing.
				int lastGroup = metadata.length - 2;
				if (lastGroup >= 0) {
					int group = 0;
					while (true) {
						long word = metadata[group];
						// groups whose slots are all free are skipped
						if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
							// For group < lastGroup, the difference is negative, its complement is
							// non-negative and the shift gives 0, so 8 slots are read. At group ==
							// lastGroup, ~0 is -1 and the shift gives 1, so 7 slots are read and
							// the loop stops.
							int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
							for (int slot = 0; slot < slotsInGroup; slot++) {
								// A slot byte below 128 has its top bit clear, and its element is
								// passed to the consumer. The word then shifts right one byte per
								// slot.
								if ((0xffL & word) < 128L) {
									consumer.accept(elements[(group << 3) + slot]);
								}
								word >>= 8;
							}
							if (slotsInGroup != 8) {
								break;
							}
						}
						if (group == lastGroup) {
							break;
						}
						group++;
					}
				}
				return UnitValue.INSTANCE;
			}
			case 21: {
				RegexWrapper regex = (RegexWrapper) this.owner;
				CharSequence input = (CharSequence) this.to;
				Matcher matcher = regex.pattern.matcher(input);
				// Searches from index 0 anywhere in input rather than requiring a full match; no
				// match yields null.
				return matcher.find(0) ? new MatchWrapper(matcher, input) : null;
			}
			case 22:
				((ValueHolder) this.owner).value = TextComponents.resolve((FallbackSource) this.to, ResolveKeys.DEFAULT);
				return UnitValue.INSTANCE;
			case 23: {
				SelectionHost host = (SelectionHost) this.owner;
				long position = ((PointerInfo) ((MutableStateBox) this.to).getValue()).position;
				SelectionRange range = host.currentSelection();
				// packed pair of NaN coordinates
				long offset = 9205357640488583168L;
				// With no selection, or with a null handle kind, the NaN offset is returned
				// unchanged.
				if (range != null) {
					HandleKind kind = host.handleKind();
					int mapped;
					if (kind == null) {
						mapped = -1;
					} else {
						mapped = HandleKindMappings.$SwitchMap$unnamed$HandleKind[kind.ordinal()];
					}
					// Mapped value 1 converts the pointer against range.start and 2 converts it
					// against range.end. Value 3 fails because cursor handles are rejected, and
					// any other value is unreachable.
					if (mapped != -1) {
						if (mapped != 1) {
							if (mapped != 2) {
								if (mapped != 3) {
									ErrorReporter.unreachable();
									return null;
								}
								ErrorReporter.fail("SelectionContainer does not support cursor");
								return null;
							}
							offset = TextComponents.convertPosition(host, position, range.end);
						} else {
							offset = TextComponents.convertPosition(host, position, range.start);
						}
					}
				}
				return new PackedOffset(offset);
			}
			case 24: {
				Holder2 holder = (Holder2) this.owner;
				EnabledChange change = (EnabledChange) this.to;
				holder.enabledState.set(change.value);
				return UnitValue.INSTANCE;
			}
			case 25: {
				EditManager manager = (EditManager) this.owner;
				EditTarget target = (EditTarget) this.to;
				// Runs an undo through the manager, passing an EditTask with label 7 over the same
				// manager and target.
				manager.perform(UndoKind.UNDO, new EditTask(manager, target, null, (byte) 7));
				return UnitValue.INSTANCE;
			}
			case 28: {
				Watcher watcher = (Watcher) this.owner;
				Producer action = (Producer) this.to;
				// action runs only while the watcher is not cancelled.
				if (!watcher.cancelled) {
					action.run();
				}
				return UnitValue.INSTANCE;
			}
	/**
	 * Here to comes first and owner second, the reverse of the other constructors; case 5 relies
	 * on this order when queueing case 6.
	 */
	public SwitchingTask(Object to, ValueHolder owner, byte label) {
		this.label = label;
		this.to = to;
		this.owner = owner;
	}

