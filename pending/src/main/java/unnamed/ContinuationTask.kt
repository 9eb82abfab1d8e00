package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import dev.opencode.android.OpenCodeApplication
import dev.opencode.android.R
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.system.QuickReplyReceiver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

// Coroutine bodies shared by several callers; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class ContinuationTask(
    private var receiver: Any?,
    private var argument: Any?,
    private val extra: Any?,
    completion: Any?,
    private val kind: Byte
) : suspend (Any?) -> Any? {
    constructor(argument: Any?, extra: Any?, completion: Any?, kind: Byte) : this(null, argument, extra, completion, kind)

    constructor(argument: Any?, extra: Any?, kind: Byte) : this(null, argument, extra, null, kind)

    constructor(extra: Any?, kind: Byte) : this(null, null, extra, null, kind)

    /**
     * The meaning of param depends on kind: producer scope, coroutine scope, preferences or
     * gesture scope. Fields are cast per kind, so a mismatched construction fails with
     * ClassCastException.
     */
    override suspend fun invoke(param: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                // Emits constraint state changes for the requested network until the flow closes.
                val producer = param as ProducerScope<Any?>
                val constraints = argument as WorkConstraints
                var request: NetworkRequest? = constraints.requiredNetworkRequest()
                if (request == null) {
                    val networkType = constraints.requiredNetworkType
                    if (networkType == RequiredNetworkType.NOT_REQUIRED) {
                        request = null
                    } else {
                        // Removing NOT_VPN and NOT_RESTRICTED lets VPN and restricted networks
                        // match too. Internet access and validation are still required.
                        var builder = NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        if (Build.VERSION.SDK_INT >= 30 && networkType == RequiredNetworkType.TEMPORARILY_UNMETERED) {
                            request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build()
                        } else {
                            // This maps by enum ordinal, so reordering RequiredNetworkType changes
                            // which capability is added. An ordinal without a case keeps only the
                            // base capabilities. Below API 30 that includes TEMPORARILY_UNMETERED.
                            when (networkType.ordinal) {
                                2 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                                3 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                                4 -> builder = builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            }
                            request = builder.build()
                        }
                    }
                }
                // With no network requirement, the flow closes without emitting anything.
                if (request == null) {
                    producer.close()
                    return Unit
                }
                val controller = extra as NetworkConstraintController
                // The job is launched in the producer's scope so it ends with the flow. Its Job is
                // passed to the state callback.
                val timeoutJob = producer.launch(block = TimeoutBlock(controller, producer, null, 5.toByte()))
                val onConstraintState = CallbackFunction(timeoutJob, producer, 10.toByte())
                val unregister: () -> Unit
                if (Build.VERSION.SDK_INT >= 30) {
                    val connectivityManager: ConnectivityManager = controller.connectivityManager
                    unregister = run registration@{
                        // On API 30 and above, one default-network callback serves every request.
                        // It is registered only when the map is empty, so only the first
                        // subscriber registers it. The lock guards the map and the cached
                        // capabilities and blocked flag.
                        synchronized(SharedConnectivityCallback.lock) {
                            val requests = SharedConnectivityCallback.requests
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
                                    // The early return skips the map insert below, so the map
                                    // stays empty and the next subscriber tries to register again.
                                    onConstraintState(ConstraintsUnmet(7))
                                    return@registration ActionFunction(15.toByte())
                                }
                            } else if (SharedConnectivityCallback.capabilitiesReceived &&
                                SharedConnectivityCallback.blocked != null
                            ) {
                                // A later subscriber is sent the cached state at once, but only
                                // after both capabilities and the blocked flag have arrived. A
                                // blocked network counts as unmet even when the capabilities
                                // match.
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
                            // Each subscriber is keyed by its own callback, so two identical
                            // requests still get separate entries.
                            requests[onConstraintState] = request
                        }
                        ReleaseFunction(onConstraintState, connectivityManager, 0.toByte())
                    }
                } else {
                    val connectivityManager: ConnectivityManager = controller.connectivityManager
                    val callback = PerRequestNetworkCallback(onConstraintState)
                    // This records whether registration took effect, and the flag is handed to the
                    // cleanup function.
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
                        // The exception is matched by class name rather than by type. Any other
                        // RuntimeException propagates to the caller.
                        if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                            throw e
                        }
                        val logger = WorkLog.get()
                        if (logger.minLevel <= Log.DEBUG) {
                            Log.d(ConstraintTags.TAG, "NetworkRequestConstraintController couldn't register callback", e)
                        }
                        onConstraintState(ConstraintsUnmet(7))
                    }
                    unregister = CleanupFunction(registered, connectivityManager, callback, 17.toByte())
                }
                // This suspends until the flow is closed or its collector cancels, then runs the
                // unregister function.
                producer.awaitClose(InvokeFunction(unregister, 3.toByte()))
                return Unit
            }
            1.toByte() -> {
                val choice = argument as ProviderChoice
                val viewModel = extra as ProviderSetupViewModel
                val state = viewModel.uiState
                (receiver as Job).join()
                if (choice == GoProviderChoice) {
                    val provider = state.value.providers.firstOrNull { it.id == "opencode-go" }
                    // The selection is overwritten even when the provider is missing, which clears
                    // any earlier choice to null.
                    state.update { it.copy(selectedProvider = provider, selectedModel = provider?.defaultModel()) }
                    val model = provider?.defaultModel()
                    // The error is shown only when no load error is already set, so a load failure
                    // isn't replaced by this message.
                    if (model == null && state.value.loadError == null) {
                        viewModel.showError("OpenCode Go is not available in this runtime.")
                    }
                } else if (choice is NamedProviderChoice) {
                    val provider = state.value.providers.firstOrNull { it.id == choice.providerId }
                    if (provider == null) {
                        if (state.value.loadError == null) {
                            viewModel.showError("This provider is not available in this runtime.")
                        }
                    } else {
                        viewModel.selectProvider(provider, false)
                    }
                }
                return Unit
            }
            2.toByte() -> {
                val viewModel = argument as ProviderSetupViewModel
                val credentials = extra as ProviderCredentials
                // Save failures are swallowed. The reload fires whether or not the save succeeded.
                try {
                    viewModel.accountStore.save(ProviderCredentials.toAccount(credentials))
                } catch (_: Throwable) {
                }
                viewModel.reloadTrigger.fire()
                return Unit
            }
            3.toByte() -> {
                val scope = param as CoroutineScope
                (argument as AgentToolRegistry).events.receiveAsFlow().collect(EventCollector(scope, extra as OpencodeConfigStore))
                return Unit
            }
            4.toByte() -> {
                (receiver as ServerEventSink).state.collect(
                    CollectorFunction(argument as EventRepository, extra as OpenCodeApplication, 6.toByte())
                )
            }
            5.toByte() -> {
                // Applies the transform to a mutable copy of the preferences.
                val preferences = param as StoredPreferences
                // The transform gets a copy backed by a new LinkedHashMap, so the incoming
                // preferences map is not changed through it. The copy is what gets returned.
                val mutable = StoredPreferences(LinkedHashMap(preferences.asMap()), false)
                (extra as suspend (StoredPreferences) -> Any?)(mutable)
                return mutable
            }
            6.toByte() -> {
                val quickReply = receiver as QuickReplyReceiver
                val repository = quickReply.sessionRepository.value as SessionRepository
                return repository.sendPrompt(argument as String, extra as String, emptyList(), null)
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
                node.activeScope = param as GestureScope
                (extra as suspend (Any?) -> Any?)(node.dragScope)
                return Unit
            }
            11.toByte() -> {
                val scope = param as CoroutineScope
                val flow = FlowSupport.observe(StateReader(argument as ObservableState, 2.toByte()))
                flow.collect(CollectorFunction(extra as OutputTarget, scope, 8.toByte()))
                return Unit
            }
            12.toByte() -> {
                val context = receiver as Context
                val saved = withContext(
                    Dispatchers.IO,
                    BackgroundCall(context, argument as Uri, extra as String, null, 1.toByte())
                )
                // withContext has returned by this point, so the Toast is shown on the caller's
                // dispatcher, not on IO.
                Toast.makeText(
                    context,
                    if (saved as Boolean) R.string.chat_tools_save_done else R.string.chat_tools_save_failed,
                    Toast.LENGTH_SHORT
                ).show()
                return Unit
            }
            13.toByte() -> {
                val state = (receiver as SessionListViewModel).uiState
                val action = extra as SessionAction
                state.update { it.copy(pendingAction = action) }
                try {
                    (argument as suspend () -> Any?)()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    state.update { it.copy(error = SessionListViewModel.describeError(e)) }
                } finally {
                    state.update { it.copy(pendingAction = null) }
                }
                return Unit
            }
            14.toByte() -> {
                val info = extra as SessionInfo
                val viewModel = argument as SessionDetailViewModel
                // Picks the first non-blank text of the latest message as the session title.
                val preview = runCatching {
                    // Preference order is a non-blank summary, then the first TextPart's text,
                    // then the first note's text.
                    val messages = viewModel.repository.loadMessages(1, info.id, "desc") as List<*>
                    val message = messages.firstOrNull() as SessionMessage?
                    if (message != null) {
                        val summary = message.summary
                        if (summary != null && !summary.isBlank()) {
                            return@runCatching summary
                        }
                        val textPart = message.parts.filterIsInstance<TextPart>().firstOrNull()
                        if (textPart != null) {
                            return@runCatching textPart.text
                        }
                        val note = message.notes.firstOrNull() as MessageNote?
                        if (note != null) {
                            return@runCatching note.text
                        }
                    }
                    null
                }.getOrNull()
                // Any failure or empty result gives null, which leaves the stored title unchanged.
                // Blank text is also ignored.
                if (preview != null && !preview.isBlank()) {
                    viewModel.titles.update(info.id, preview)
                }
                return Unit
            }
            15.toByte() -> {
                val viewModel = receiver as SessionDetailViewModel
                try {
                    viewModel.repository.renameSession((argument as SessionInfo).id, extra as String)
                    viewModel.reload()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    viewModel.uiState.update { it.copy(error = SessionDetailViewModel.describeError(e)) }
                }
                return Unit
            }
            16.toByte() -> {
                val block = receiver as suspend (Any?, Long) -> Any?
                block(argument, (extra as PointerSample).time)
                return Unit
            }
            17.toByte() -> {
                val target = extra as SyncedValue
                // The observer is notified before the lock is taken. The committed value and
                // waiter are updated under the lock. The waiter is cleared after completion so it
                // is completed at most once.
                target.observer?.notify(target, SyncEvents.COMMIT, target.key)
                val lock = target.lock
                lock.acquire()
                try {
                    target.committed = target.current.value
                    target.waiter?.complete(target.current.value)
                    target.waiter = null
                } finally {
                    lock.release(null)
                }
                return Unit
            }
            18.toByte() -> {
                val event = argument as InputEvent
                val mappers = (receiver as MapperRegistry).mappers
                val matching = ArrayList<EventMapper>()
                for (index in 0 until mappers.size) {
                    val mapper = mappers[index]
                    if (mapper.accepts(event)) {
                        matching.add(mapper)
                    }
                }
                val flows = matching.map { it.flowFor(event.payload) }
                // With no matching mapper, merge gets zero flows and collection ends immediately.
                // Otherwise the flows are collected concurrently.
                merge(*flows.toList().toTypedArray())
                    .collect(CollectorFunction(extra as EventSink, event, 10.toByte()))
                return Unit
            }
            19.toByte() -> return importFiles()
            else -> {
                val shell = argument as ShellController
                val shellId = extra as String
                try {
                    // Errors from this call are swallowed, and the branch always returns Unit.
                    shell.api.call("/api/shell/$shellId")
                } catch (_: Throwable) {
                }
                return Unit
            }
        }
    }

    private suspend fun importFiles(): Any? {
        val files = extra as List<*>
        val viewModel = receiver as ImportViewModel
        // busy is set and any old error is cleared before the IO work starts.
        viewModel.state.update { it.copy(busy = true, error = null) }
        try {
            withContext(Dispatchers.IO, BackgroundBlock(viewModel, argument as String, files, null, 18.toByte()))
            // For example, 3 files gives "Imported 3 file(s)". The count is the list size, not the
            // number of files actually written.
            viewModel.state.update { it.copy(busy = false, message = "Imported ${files.size} file(s)") }
            viewModel.reload()
        } catch (t: Throwable) {
            // When the exception has no message, the fallback text is used. busy is reset on both
            // paths.
            val message = t.message ?: "Import failed"
            viewModel.state.update { it.copy(busy = false, error = message) }
        }
        return Unit
    }
}
