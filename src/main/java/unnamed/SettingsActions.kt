package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import dev.opencode.android.R
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The settings destination's view model for "Export all" and the small lambdas SessionSettingsContent builds, written
// from their uses there: the export launcher and its result, the export dialogs' buttons and texts, the bound
// references dismiss/clearCache, the navigation actions and the two effects.

/** An export failure as the error dialog shows it. */
data class ErrorInfo(@JvmField val message: String)

/**
 * The export dialogs: showExport asks to start the server first, showImport shows the running export (its progress),
 * error and info (the written counts) close with OK.
 */
data class BackupUiState(
    @JvmField val showExport: Boolean = false,
    @JvmField val showImport: Boolean = false,
    @JvmField val progress: ExportProgress? = null,
    @JvmField val error: ErrorInfo? = null,
    @JvmField val info: ExportManifest? = null,
    @JvmField val includeChats: Boolean = true,
)

/** Settings → "Export all data": writes chats, artifacts and memory into the .zip the user picked (ZipExportJob). */
class BackupViewModel(private val context: Context, private val exporter: ChatExporter, private val server: ServerEventSink) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(BackupUiState())
    private var job: Job? = null

    /** Chats come from the server: while it is not running, the dialog offers to start it or to export without them. */
    fun requestExport(launch: () -> Unit) {
        if (server.state.value is ServerRunning) {
            uiState.update { it.copy(includeChats = true) }
            launch()
        } else {
            uiState.update { it.copy(showExport = true) }
        }
    }

    fun exportWithoutChats(launch: () -> Unit) {
        uiState.update { it.copy(showExport = false, includeChats = false) }
        launch()
    }

    fun export(uri: Uri?) {
        if (uri == null) return
        val includeChats = uiState.value.includeChats
        uiState.update { it.copy(showImport = true, progress = null, error = null, info = null) }
        job = viewModelScope.launch {
            try {
                val manifest = context.contentResolver.openOutputStream(uri)!!.use { out ->
                    ZipExportJob(out, includeChats, exporter) { progress -> uiState.update { it.copy(progress = progress) } }.execute()
                }
                uiState.update { it.copy(showImport = false, info = manifest) }
            } catch (e: CancellationException) {
                uiState.update { it.copy(showImport = false) }
                throw e
            } catch (e: Throwable) {
                uiState.update { it.copy(showImport = false, error = ErrorInfo(e.message ?: e.javaClass.simpleName)) }
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }

    fun dismiss() = uiState.update { it.copy(showExport = false, error = null, info = null) }
}

/** Bound references without arguments: kinds 7, 8 and 11 BackupViewModel.dismiss, 27 ProviderSettingsViewModel.clearCache. */
class InitAction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    FunctionReferenceBase(arity, receiver, owner, name, signature, flags), e01 {
    override fun invoke(): Any? {
        if (kind.toInt() == 27) (boundReceiver as ProviderSettingsViewModel).clearCache() else (boundReceiver as BackupViewModel).dismiss()
        return Unit
    }
}

/**
 * The settings screen's ways out, on the navigator: kinds 2 to 4 go back, 5 to 12 open providers, models, memory,
 * prompts, MCP servers, saved permissions, usage and the workspace.
 */
class SettingsAction(private val entry: NavBackStackEntry, private val navigator: NavHostController, private val kind: Byte) : e01 {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            5 -> navigator.navigate("providers")
            6 -> navigator.navigate("models")
            7 -> navigator.navigate("memory")
            8 -> navigator.navigate("prompts")
            9 -> navigator.navigate("mcp")
            10 -> navigator.navigate("permissions")
            11 -> navigator.navigate("usage")
            12 -> navigator.navigate("workspace")
            else -> navigator.popBackStack()
        }
        return Unit
    }
}

/** The sessions view model loads again (its default model and models) whenever refresh moves on from where it began. */
class PageEffect(
    private val initial: Int,
    private val viewModel: SessionListViewModel,
    private val refresh: State<Int>,
    continuation: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (refresh.value != initial || viewModel.uiState.value.let { it as SessionListState }.availableModels.isEmpty()) viewModel.load()
    }
}

/** The providers view model loads its rows when the settings open. */
class UpdateAction(private val viewModel: ProviderSettingsViewModel, continuation: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}

/** The chosen document receives the export. */
class ExportAction(private val viewModel: BackupViewModel, kind: Byte) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) = viewModel.export(uri)
}

/** Opens the document picker with a dated file name. */
class LauncherAction(private val launcher: ManagedActivityResultLauncher<String, Uri?>, kind: Byte) : e01 {
    override fun invoke(): Any? = launcher.launch("opencode-export-" + LocalDate.now() + ".zip")
}

/** "Export all": the server check, then the picker. */
class ExportHandler(private val viewModel: BackupViewModel, private val launch: () -> Unit, kind: Byte) : e01 {
    override fun invoke(): Any? = viewModel.requestExport(launch)
}

/** The import dialog cannot be dismissed from outside: its own button cancels. */
class NoOpAction(kind: Byte) : () -> Unit {
    override fun invoke() = Unit
}

/** The "server not running" dialog's buttons: kind 0 starts the server, kind 1 exports without the chats. */
class ExportContent(private val viewModel: BackupViewModel, private val action: () -> Unit, private val kind: Byte) :
    (Composer, Int) -> Unit by composable({
        if (kind.toInt() == 0) {
            TextButton(onClick = { viewModel.dismiss(); action() }) { DialogContentLambda(0).invoke(this, currentComposer, 0) }
        } else {
            TextButton(onClick = { viewModel.exportWithoutChats(action) }) { DialogContentLambda(2).invoke(this, currentComposer, 0) }
        }
    })

/** The export dialogs' buttons: kinds 0 and 2 OK (dismiss), 1 cancels the running export. */
class BackupLambda(private val viewModel: BackupViewModel, private val kind: Byte) :
    (Composer, Int) -> Unit by composable({
        if (kind.toInt() == 1) {
            TextButton(onClick = { viewModel.cancel() }) { DialogContentLambda(3).invoke(this, currentComposer, 0) }
        } else {
            TextButton(onClick = { viewModel.dismiss() }) { DialogContentLambda(if (kind.toInt() == 0) 4 else 1).invoke(this, currentComposer, 0) }
        }
    })

/** The export dialogs' texts: kind 0 the progress, kind 8 what was written. */
class StateLambda(private val state: State<*>, private val kind: Byte) :
    (Composer, Int) -> Unit by composable({
        val value = state.value as BackupUiState
        val progress = value.progress
        val info = value.info
        if (kind.toInt() == 0) {
            if (progress != null) Text(stringResource(R.string.export_progress, progress.chatsDone, progress.chatsTotal))
        } else if (info != null) {
            Text(stringResource(R.string.export_done_body, info.chatCount, info.messageCount, info.artifactCount, info.memoryFileCount))
        }
    })

/** The export error dialog's text. */
class ErrorContent(private val error: ErrorInfo, kind: Byte) : (Composer, Int) -> Unit by composable({ Text(error.message) })

/** The export dialogs' titles and the server dialog's text (the decompiled ComposableSingletons holder of these dialogs). */
object o52 {
    @JvmField val o: (Composer, Int) -> Unit = composable { Text(stringResource(R.string.export_server_title)) }
    @JvmField val p: (Composer, Int) -> Unit = composable { Text(stringResource(R.string.export_server_body)) }
    @JvmField val q: (Composer, Int) -> Unit = composable { }
    @JvmField val s: (Composer, Int) -> Unit = composable { Text(stringResource(R.string.export_running_title)) }
    @JvmField val u: (Composer, Int) -> Unit = composable { Text(stringResource(R.string.export_failed_title)) }
    @JvmField val w: (Composer, Int) -> Unit = composable { Text(stringResource(R.string.export_done_title)) }
}

/** A composable body as the plain function of composer and flags the decompiled callers hand on. */
@Suppress("UNCHECKED_CAST")
private fun composable(content: @Composable () -> Unit): (Composer, Int) -> Unit = content as (Composer, Int) -> Unit
