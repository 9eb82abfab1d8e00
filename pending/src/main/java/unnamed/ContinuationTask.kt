// Library cases of ContinuationTask left out of the build (merged library code; the real library holds it)
package unnamed

@Suppress("UNCHECKED_CAST")
class ContinuationTask(
    private var receiver: Any?,
    private var argument: Any?,
    private val extra: Any?,
    private val kind: Byte
) {

    suspend fun invoke(param: Any?): Any? {
        when (kind) {
            // Kind 0 resolves a NetworkRequest, registers for its changes and keeps the producer
            // open until the collector goes away.
            0.toByte() -> {
                // Emits constraint state changes for the requested network until the flow closes.
                val producer = param as ProducerScope<Any?>
                val constraints = argument as WorkConstraints
                // A request given explicitly by the constraints wins; only when it is null is one
                // built from requiredNetworkType.
                var request: NetworkRequest? = constraints.requiredNetworkRequest()
                if (request == null) {
                    val networkType = constraints.requiredNetworkType
                    // Having no network requirement yields a null request, which closes the
                    // producer below without emitting anything.
                    if (networkType == RequiredNetworkType.NOT_REQUIRED) {
                        request = null
                    } else {
                        // The base request needs a validated internet connection, and removing
                        // NOT_VPN and NOT_RESTRICTED lets VPN and restricted networks qualify as
                        // well.
                        var builder = NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        // TEMPORARILY_NOT_METERED is only used from API 30, so on older releases
                        // that type goes to the ordinal switch instead.
                        if (Build.VERSION.SDK_INT >= 30 && networkType == RequiredNetworkType.TEMPORARILY_UNMETERED) {
                            request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build()
                        } else {
                            // Only ordinals 2, 3 and 4 add a requirement (not metered, not
                            // roaming, cellular transport); any other ordinal keeps just the base
                            // capabilities.
                            when (networkType.ordinal) {
                                2 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                                3 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                                4 -> builder = builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            }
                            request = builder.build()
                        }
                    }
                }
                // Reaching here with null means no network is required, so the flow ends at once
                // and nothing is registered.
                if (request == null) {
                    producer.close()
                    return Unit
                }
                val controller = extra as NetworkConstraintController
                // The timeout job is a child of the producer, so it is cancelled when the producer
                // finishes; it is also handed to the state callback.
                val timeoutJob = producer.launch(block = TimeoutBlock(controller, producer, null, 5.toByte()))
                val onConstraintState = CallbackFunction(timeoutJob, producer, 10.toByte())
                val unregister: () -> Unit
                // From API 30 all requests share one default-network callback; older releases
                // register one callback per request.
                if (Build.VERSION.SDK_INT >= 30) {
                    val connectivityManager: ConnectivityManager = controller.connectivityManager
                    unregister = run registration@{
                        // The lock guards the shared requests map and the cached capabilities, so
                        // registration, the initial send and the insertion happen as one step for
                        // concurrent subscribers.
                        synchronized(SharedConnectivityCallback.lock) {
                            val requests = SharedConnectivityCallback.requests
                            // An empty map means no shared callback is registered yet, so the
                            // first subscriber registers it.
                            if (requests.isEmpty()) {
                                WorkLog.get().debug(
                                    ConstraintTags.TAG,
                                    "NetworkRequestConstraintController register shared callback"
                                )
                                try {
                                    connectivityManager.registerDefaultNetworkCallback(SharedConnectivityCallback)
                                } catch (e: SecurityException) {
                                    WorkLog.get().error(
                                        ConstraintTags.TAG,
                                        "NetworkRequestConstraintController couldn't register callback",
                                        e
                                    )
                                    onConstraintState(ConstraintsUnmet(7))
                                    // Returning before the map insert leaves the map empty, so the
                                    // next subscriber tries to register again; the returned
                                    // function becomes the cleanup.
                                    return@registration ActionFunction(15.toByte())
                                }
                            } else if (SharedConnectivityCallback.capabilitiesReceived &&
                                SharedConnectivityCallback.blocked != null
                            ) {
                                // A later subscriber is sent a state from the cached values at
                                // once: satisfied only when not blocked and the request accepts
                                // the cached capabilities, otherwise unmet.
                                WorkLog.get().debug(
                                    ConstraintTags.TAG,
                                    "NetworkRequestConstraintController send initial capabilities"
                                )
                                val capabilities = SharedConnectivityCallback.capabilities
                                val blocked = SharedConnectivityCallback.blocked!!
                                onConstraintState(
                                    if (!blocked && request.canBeSatisfiedBy(capabilities)) ConstraintsSatisfied
                                    else ConstraintsUnmet(7)
                                )
                            }
                            // The map is keyed by the callback, so each subscriber holds its own
                            // entry with its request.
                            requests[onConstraintState] = request
                        }
                        // The release function built from the callback and the manager becomes the
                        // cleanup run on close.
                        ReleaseFunction(onConstraintState, connectivityManager, 0.toByte())
                    }
                } else {
                    val connectivityManager: ConnectivityManager = controller.connectivityManager
                    val callback = PerRequestNetworkCallback(onConstraintState)
                    // Records whether registration succeeded; it is given to the cleanup together
                    // with the callback.
                    val registered = Ref.BooleanRef()
                    try {
                        WorkLog.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController register callback")
                        connectivityManager.registerNetworkCallback(request, callback)
                        registered.element = true
                    } catch (e: SecurityException) {
                        WorkLog.get().error(
                            ConstraintTags.TAG,
                            "NetworkRequestConstraintController couldn't register callback",
                            e
                        )
                        onConstraintState(ConstraintsUnmet(7))
                    } catch (e: RuntimeException) {
                        // Only a RuntimeException whose class name ends in
                        // TooManyRequestsException is handled here; any other is rethrown.
                        if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                            throw e
                        }
                        val logger = WorkLog.get()
                        // This path logs through Log.d directly, and only when the logger's
                        // minimum level admits DEBUG.
                        if (logger.minLevel <= Log.DEBUG) {
                            Log.d(ConstraintTags.TAG, "NetworkRequestConstraintController couldn't register callback", e)
                        }
                        onConstraintState(ConstraintsUnmet(7))
                    }
                    unregister = CleanupFunction(registered, connectivityManager, callback, 17.toByte())
                }
                // Suspends until the channel is closed or the producer cancelled, then runs
                // whichever cleanup was chosen above.
                producer.awaitClose(InvokeFunction(unregister, 3.toByte()))
                return Unit
            }
            5.toByte() -> {
                // Applies the transform to a mutable copy of the preferences.
                val preferences = param as StoredPreferences
                // The entries are copied into a fresh LinkedHashMap, keeping key order, so the
                // transform works on the copy rather than on the map behind preferences.
                val mutable = StoredPreferences(LinkedHashMap(preferences.asMap()), false)
                (extra as suspend (StoredPreferences) -> Any?)(mutable)
                // The copy, carrying the transform's changes, is the result.
                return mutable
            }
            7.toByte() -> {
                val scope = param as CoroutineScope
                (argument as TransitionRunner).run(scope, extra as TransitionSpec)
                return Unit
            }
            8.toByte() -> {
                val scope = param as CoroutineScope
                val deferred = argument as CompletableDeferred<Any?>
                val block = extra as suspend (CoroutineScope) -> Any?
                deferred.completeWith(runCatching { block(scope) })
                return Unit
            }
            9.toByte() -> {
                val node = extra as DragNode
                (argument as suspend (Any?) -> Any?)(CallbackFunction(param, node, 26.toByte()))
                return Unit
            }
            10.toByte() -> {
                val node = argument as DragNode
                // The gesture scope is stored on the node before the block runs, so it is in place
                // for the whole block.
                node.activeScope = param as GestureScope
                (extra as suspend (Any?) -> Any?)(node.dragScope)
                return Unit
            }
            11.toByte() -> {
                val scope = param as CoroutineScope
                val flow = FlowSupport.observe(StateReader(argument as ObservableState, 2.toByte()))
                // Collection suspends until the observed flow completes or the coroutine is
                // cancelled.
                flow.collect(CollectorFunction(extra as OutputTarget, scope, 8.toByte()))
                return Unit
            }
            16.toByte() -> {
                val block = receiver as suspend (Any?, Long) -> Any?
                block(argument, (extra as PointerSample).time)
                return Unit
            }
            17.toByte() -> {
                val target = extra as SyncedValue
                // The observer is notified before the lock is taken, so the notification runs
                // outside it.
                target.observer?.notify(target, SyncEvents.COMMIT, target.key)
                val lock = target.lock
                lock.acquire()
                try {
                    // Under the lock the current value becomes the committed one, and any waiter
                    // is completed with that same value and then cleared, so it completes at most
                    // once.
                    target.committed = target.current.value
                    target.waiter?.complete(target.current.value)
                    target.waiter = null
                } finally {
                    // Released in finally so a throwing value read or waiter cannot leave the lock
                    // held.
                    lock.release(null)
                }
                return Unit
            }
            18.toByte() -> {
                val event = argument as InputEvent
                val mappers = (receiver as MapperRegistry).mappers
                // Gathers the mappers that accept the event, in registry order.
                val matching = ArrayList<EventMapper>()
                for (index in 0 until mappers.size) {
                    val mapper = mappers[index]
                    if (mapper.accepts(event)) {
                        matching.add(mapper)
                    }
                }
                // Each accepting mapper yields one flow from the event payload; merging
                // interleaves their items, and with no match the merged flow is empty and
                // collection returns at once.
                val flows = matching.map { it.flowFor(event.payload) }
                merge(*flows.toList().toTypedArray())
                    .collect(CollectorFunction(extra as EventSink, event, 10.toByte()))
                return Unit
            }
            else -> throw IllegalStateException("Unknown kind: $kind")
        }
    }
}
