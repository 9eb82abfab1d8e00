/*
 * Two screens and a save-picker contract for generated artifacts. ArtifactList loads the artifact
 * list once per history and shows a progress bar, an empty row or clickable rows. ArtifactScreen
 * follows the view model's state: it selects the artifact resolved from the path, offers the
 * stored versions as chips and draws the chosen text in a WebView. For exports, onExport sets the
 * busy, pending and exporting states and hands them to ArtifactExporter, and the picker's result
 * callback takes the pending text. ExportDocument types the new document by the extension of its
 * name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import dev.opencode.android.R
import kotlinx.coroutines.launch

/**
 * The artifacts: the files the agent made under workspace/artifacts (the settings' Artifacts row); a row opens
 * one, as the chat's Open button does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArtifactList(history: ArtifactHistory, onOpen: (Artifact) -> Unit, onBack: () -> Unit) {
    // The value starts as null, which shows the progress bar, and loadArtifacts runs again
    // whenever history changes.
    val artifacts by produceState<List<Artifact>?>(null, history) { value = history.loadArtifacts() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_artifacts)) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // The list is copied to a local because a delegated state property cannot be
            // smart-cast inside the when.
            val list = artifacts
            when {
                list == null -> item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
                // A loaded but empty list shows one text row. Otherwise each row's key joins the
                // ref name and file, so name r with file a.md gives the key r/a.md.
                list.isEmpty() -> item { ListItem(headlineContent = { Text(stringResource(R.string.artifacts_empty)) }) }
                else -> items(list, key = { it.ref.name + "/" + it.ref.file }) { artifact ->
                    ListItem(
                        headlineContent = { Text(artifact.title) },
                        supportingContent = { Text(artifact.ref.file + " · " + stringResource(R.string.artifacts_version, artifact.version)) },
                        modifier = Modifier.clickable { onOpen(artifact) },
                    )
                }
            }
        }
    }
}

/**
 * One artifact (ArtifactViewModel): the workspace path is resolved and selected (ActionDispatcher kind 9), the version
 * shown is drawn in a WebView as WebRenderer renders its kind, the stored versions are chips (kind 10 picks one), and
 * the export sheet lists the formats of the kind (ContentLambda4 kind 4): a row saves the export through the
 * create-document picker (SuspendActionTask kind 3), its share button shares it through the FileProvider
 * (ArtifactExporter).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArtifactScreen(viewModel: ArtifactViewModel, path: String, onBack: () -> Unit) {
    // Every update of the view model's state flow recomposes the screen.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One renderer is kept for the screen's lifetime and serves both the page below and every
    // export.
    val renderer = remember { WebRenderer(context) }
    // Each dispatcher is bound by name and signature to a view model method, selectArtifact with
    // kind 9 and selectVersion with kind 10. They are remembered per view model so recompositions
    // reuse them.
    val select = remember(viewModel) { ActionDispatcher(1, viewModel, ArtifactViewModel::class.java, "selectArtifact", "selectArtifact(Lunnamed/Artifact;)V", 0, 9) }
    val pickVersion = remember(viewModel) { ActionDispatcher(1, viewModel, ArtifactViewModel::class.java, "selectVersion", "selectVersion(I)V", 0, 10) }
    // This runs once per path, and only the first resolved artifact is selected. If nothing
    // resolves, the state stays empty, so content and error stay null and the progress bar keeps
    // showing.
    LaunchedEffect(path) { viewModel.history.resolve(listOf(path)).firstOrNull()?.let { select.invoke(it) } }
    // The exporter's states: busy, the text the picked document gets, the format being exported.
    val busy = remember { mutableStateOf(false) }
    // Whatever text pending holds when the picker returns is what the result callback hands on.
    val pending = remember { mutableStateOf<String?>(null) }
    val exporting = remember { mutableStateOf<Any?>(null) }
    var sheet by remember { mutableStateOf(false) }
    // pending is cleared before the result is checked. A cancelled pick (null uri) or missing text
    // still drops the pending text and writes nothing.
    val save = rememberLauncherForActivityResult(ExportDocument) { uri ->
        val text = pending.value
        pending.value = null
        // The write runs on the composition's scope.
        if (uri != null && text != null) scope.launch { SuspendActionTask(context, uri, text, context.resources, null, 3.toByte()).invoke(null) }
    }
    // These locals are captured by onExport and the sheet below.
    val artifact = state.selectedArtifact
    val content = state.content
    // Both arguments are untyped. Only share == true chooses SHARE, and false or null saves.
    val onExport = { format: Any?, share: Any? ->
        if (artifact != null && content != null) {
            // The format and busy flag are set before the launch, so the progress bar shows at
            // once. ArtifactExporter receives these states along with pending.
            exporting.value = format
            busy.value = true
            val action = if (share == true) ShareAction.SHARE else ShareAction.SAVE
            scope.launch {
                // A format that is not an ExportFormat fails the cast inside the coroutine.
                ArtifactExporter(format as ExportFormat, renderer, artifact, content, action, save, context, context.resources, busy, pending, exporting).export()
            }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(artifact?.title.orEmpty()) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                actions = {
                    if (content != null) {
                        // The export button appears only once content exists, the same condition
                        // onExport checks.
                        IconButton(onClick = { sheet = true }) { Icon(Icons.Outlined.IosShare, stringResource(R.string.artifacts_export)) }
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The bar shows while an export runs, or while neither content nor an error has
            // arrived. An error stops it even if content stays null.
            if (busy.value || (content == null && state.error == null)) LinearProgressIndicator(Modifier.fillMaxWidth())
            state.error?.let { Text(it, Modifier.padding(16.dp)) }
            // Chips appear only for a selected artifact that has stored versions.
            if (artifact != null && state.versions.isNotEmpty()) {
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (version in state.versions) {
                        // With no version picked, the artifact's own version is highlighted. For
                        // example, artifact.version 3 and selectedVersion null mark chip 3.
                        FilterChip(
                            selected = version.version == (state.selectedVersion ?: artifact.version),
                            onClick = { pickVersion.invoke(version.version) },
                            label = { Text(stringResource(R.string.artifacts_version, version.version)) },
                        )
                    }
                }
            }
            // The WebView exists only while both the artifact and its text are present.
            if (artifact != null && content != null) {
                // WebRenderer.renderAsync's steps, the view shown while the page loads.
                val page = remember { renderer.createWebView() }
                // The WebView is destroyed when this block leaves composition, for example when
                // content goes null or the screen closes.
                DisposableEffect(page) { onDispose { page.destroy() } }
                // The page is reloaded whenever the text changes, wrapped according to the ref's
                // kind and the title.
                LaunchedEffect(page, content) { renderer.loadHtml(page, MarkdownHtml.wrapForFormat(artifact.ref.kind, content, artifact.title)) }
                AndroidView({ page }, Modifier.fillMaxSize())
            }
        }
    }
    // The sheet also needs a selected artifact, although it can only be opened once content has
    // loaded.
    if (sheet && artifact != null) {
        ModalBottomSheet(onDismissRequest = { sheet = false }) {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The kind-4 lambda is called directly as a composable, with the current composer
                // and a changed mask of 0.
                @Suppress("UNCHECKED_CAST")
                (ContentLambda4(artifact.ref.kind, onExport, exporting.value, 4.toByte()) as (Composer, Int) -> Unit).invoke(currentComposer, 0)
            }
        }
    }
}

/** The save picker: a document named as the export, typed by its extension. */
private object ExportDocument : ActivityResultContracts.CreateDocument("text/plain") {
    /**
     * The first format whose extension ends the document name supplies the MIME type. A name with
     * no matching extension keeps text/plain.
     */
    override fun createIntent(context: Context, input: String): Intent =
        super.createIntent(context, input).setType(ExportFormat.entries.firstOrNull { input.endsWith("." + it.extension) }?.mimeType ?: "text/plain")
}
