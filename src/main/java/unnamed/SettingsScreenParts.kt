package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material.icons.outlined.Send
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.memory.MemoryUiState
import dev.opencode.android.model.ModelRef

// What SettingsScreenContent and ThemedContent call that the build did not hold, written from those calls: the merged
// library names of their inlined rows (each hands on to Compose), the values they draw, the small actions they
// remember, and the server card.

/** Arrangement.spacedBy(space) of the memory card's column. */
class kk(space: Float, rtlMirror: Boolean, alignment: j71) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** The theme's text styles as the bodies read them (material3's fields in order: i titleSmall, o labelSmall). */
class tr3(typography: Typography) {
    @JvmField val i = pn3(typography.titleSmall)
    @JvmField val o = pn3(typography.labelSmall)
}

/** A library value under a merged type name of the inlined layouts; the shims that take one hand on its value. */
open class MergedValue(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun unwrap(value: Any?): Any? = if (value is MergedValue) value.value else value
    }
}

/** ImageVector */
class d81(value: ImageVector) : MergedValue(value)

/** Alignment.Horizontal */
class tp(value: Alignment.Horizontal) : MergedValue(value)

/** Alignment.Vertical */
class up(value: Alignment.Vertical) : MergedValue(value)

/** Arrangement.Horizontal */
class hk(value: Arrangement.Horizontal) : MergedValue(value)

/** Arrangement.Vertical */
class ik(value: Arrangement.Vertical) : MergedValue(value)

/** A column's MeasurePolicy */
class d30(value: MeasurePolicy) : MergedValue(value)

/** A row's MeasurePolicy */
class yu2(value: MeasurePolicy) : MergedValue(value)

/** CompositionLocalMap */
class ih2(value: CompositionLocalMap) : MergedValue(value)

/** Modifier */
class yy1(value: Modifier) : MergedValue(value)

/** The layout node factory */
class wf1(value: () -> Any?) : MergedValue(value)

/** CompositionLocal */
class un0(value: CompositionLocal<*>) : MergedValue(value)

/** TextStyle */
class pn3(value: TextStyle) : MergedValue(value)

/** A node property setter (ComposeUiNode's SetModifier and the others), handing on to the library's. */
class s50(setter: Function2<*, *, *>) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val setter = setter as (Any?, Any?) -> Any?

    override fun invoke(node: Any?, value: Any?): Any? = setter(node, value)
}

/** Modifier.weight(weight, fill) of a row's child. */
class fk1(weight: Float, fill: Boolean) : Modifier by xu2.weight(weight, fill)

/** A dialog's shown flag, as the settings rows open it. */
class DialogState : x12, MutableState<Any?> by mutableStateOf(false)

/** The theme's colours as the bodies read them, packed (s onSurfaceVariant). */
class s20(scheme: ColorScheme) {
    @JvmField val s: Long = scheme.onSurfaceVariant.value.toLong()
}

/** material3's Switch; bit 4 of mask leaves enabled at its default. */
object bh3 {
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: ((Boolean) -> Any?)?, modifier: Modifier?, enabled: Boolean, colors: Any?, composer: l11, changed: Int, mask: Int) =
        composer.composer.compose {
            Switch(checked, onCheckedChange?.let { change -> { value: Boolean -> change(value); Unit } }, modifier ?: Modifier, enabled = mask and 16 != 0 || enabled)
        }
}

/** material3's TextButton; bit 2 of mask leaves enabled at its default. */
object wv {
    @JvmStatic
    fun o(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: @Composable RowScope.() -> Unit,
        composer: l11, changed: Int, mask: Int,
    ) = composer.composer.compose { TextButton({ onClick() }, modifier ?: Modifier, enabled = mask and 4 != 0 || enabled, content = content) }
}

/** The Upload icon (the workspace import row). */
object os0 {
    @JvmStatic
    fun r(): d81 = d81(Icons.Outlined.Upload)
}

/** The cached LinkOff icon (the Drive disconnect row). */
object iv0 {
    @JvmField var f: d81? = null
}

/** Two lineTo steps and close of an inlined icon path. */
object sq1 {
    @JvmStatic
    fun l(path: u41, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.f(x1, y1)
        path.f(x2, y2)
        path.a()
    }
}

/** The memory card's values (MemoryViewModel's state). */
class MemoryStats(
    @JvmField val enabled: Boolean,
    @JvmField val sizeBytes: Long,
    @JvmField val curatorModel: ModelRef?,
    @JvmField val wifiOnly: Boolean,
    @JvmField val chargingOnly: Boolean,
) {
    constructor(state: MemoryUiState) : this(state.enabled, state.totalBytes, state.curatorModel, state.wifiOnly, state.chargingOnly)
}

/** The storage row's value: still counting, or the bytes used. */
class StorageInfo(@JvmField val loading: Boolean, @JvmField val totalBytes: Long)

object ByteFormat {
    @JvmStatic
    fun formatSize(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> "%.1f KB".format(bytes / 1024.0)
        bytes < 1024L * 1024 * 1024 -> "%.1f MB".format(bytes / (1024.0 * 1024))
        else -> "%.1f GB".format(bytes / (1024.0 * 1024 * 1024))
    }
}

/** The Drive section's progress slot. */
object DriveSingletons {
    @JvmField
    val progressIndicator: @Composable () -> Unit = { CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp) }
}

/** The memory card's curator-model button label. */
object MemorySingletons {
    @JvmField
    val modelButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.chat_pick_model)) }
}

/** A Drive folder row's tap: opens its folder's address. */
class OpenFolderHandler(private val onOpen: p01, private val url: String, kind: Byte) : e01 {
    override fun invoke(): Any? = onOpen.invoke(url)
}

/** The memory switch: turning it on hands (true, keep) to onChange; turning it off asks first (the dialog state). */
class ToggleAction(private val onChange: t01, private val dialog: x12, kind: Byte) : p01 {
    override fun invoke(enabled: Any?): Any? {
        if (enabled == true) onChange.g(true, false) else dialog.value = true
        return Unit
    }
}

/** The storage row's tap: shows its dialog. */
class StorageAction(private val dialog: x12, kind: Byte) : e01 {
    override fun invoke(): Any? {
        dialog.value = true
        return Unit
    }
}

/** A value a settings section edits: its title, the current text, and the choices offered beside it. */
class SectionSpec(@JvmField val title: String, @JvmField val value: String, @JvmField val options: List<String>)

/** The section dialog: the text field, the choices, the content slot, and save, reset and cancel. */
object SectionScreens {
    @JvmStatic
    fun section(
        section: SectionSpec, onDismiss: () -> Any?, onConfirm: () -> Any?, onValueChange: (String) -> Any?, onReset: (() -> Any?)?,
        content: (@Composable ColumnScope.() -> Unit)?, onOptionSelected: (String) -> Any?, composer: l11, changed: Int,
    ) = composer.composer.compose {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            title = { Text(section.title) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(section.value, { onValueChange(it) }, Modifier.fillMaxWidth())
                    for (option in section.options) {
                        TextButton({ onOptionSelected(option) }) { Text(option) }
                    }
                    content?.invoke(this)
                }
            },
            confirmButton = { TextButton({ onConfirm() }) { Text(stringResource(R.string.memory_save)) } },
            dismissButton = {
                Row {
                    if (onReset != null) TextButton({ onReset() }) { Text(stringResource(R.string.settings_reset_confirm)) }
                    TextButton({ onDismiss() }) { Text(stringResource(R.string.memory_cancel)) }
                }
            },
        )
    }
}

/** A titled item with its actions. */
class ActionGroup(@JvmField val title: String)

/** The item's title and a button for each action given: open, edit, copy, share, send to the chat, delete. */
object ActionGroupScreens {
    @JvmStatic
    fun actionGroup(
        group: ActionGroup, onOpen: (() -> Any?)?, onEdit: (() -> Any?)?, onCopy: (() -> Any?)?, onShare: (() -> Any?)?,
        onSendToChat: (() -> Any?)?, onDelete: (() -> Any?)?, composer: l11, changed: Int,
    ) = composer.composer.compose {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(group.title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            for ((action, icon) in listOf(
                onOpen to Icons.Outlined.OpenInNew, onEdit to Icons.Outlined.Edit, onCopy to Icons.Outlined.ContentCopy,
                onShare to Icons.Outlined.Share, onSendToChat to Icons.Outlined.Send, onDelete to Icons.Outlined.Delete,
            )) {
                if (action != null) IconButton({ action() }) { Icon(icon, null) }
            }
        }
    }
}

/** The settings' server card around the server's state: render draws it, ThemedContent kind 1 draws it again. */
class SettingsController(@JvmField val state: ServerState) {
    fun render(store: SettingsStore, options: SettingsOptions, composer: Composer, changed: Int) {
        val restart = composer.composer.startRestartGroup(KEY)
        ThemedContent(store, this, options).invoke(Composer(restart), 0)
        restart.endRestartGroup()?.updateScope { next, _ -> ThemedContent(this, store, options, 0).invoke(Composer(next), 1) }
    }

    private companion object {
        const val KEY = 866651994
    }
}

/** The server card: what the server is doing, then its actions slot (options). */
object ServerCard {
    @JvmStatic
    fun content(store: SettingsStore, state: ServerState, options: SettingsOptions, composer: Composer, changed: Int) = composer.composer.compose {
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(serverLabel(state), style = MaterialTheme.typography.titleSmall)
            options.invoke(currentComposer, 0)
        }
    }

    /** The card's actions slot: start or stop and restart, reset credentials, copy logs, the last log lines. */
    @Composable
    fun Actions(
        state: ServerState, log: List<String>, onStart: () -> Unit, onStop: () -> Unit, onRestart: () -> Unit, onResetCredentials: () -> Unit,
        onCopyLogs: () -> Unit,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (state is ServerStopped || state is ServerCrashed) {
                    Button(onClick = onStart) { SettingsContent(5).invoke(this, currentComposer, 0) }
                } else {
                    OutlinedButton(onClick = onStop) { SettingsContent(6).invoke(this, currentComposer, 0) }
                    OutlinedButton(onClick = onRestart) { SettingsContent(8).invoke(this, currentComposer, 0) }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onResetCredentials) { Text(stringResource(R.string.server_reset_credentials)) }
                TextButton(onClick = onCopyLogs) { SettingsContent(1).invoke(this, currentComposer, 0) }
            }
            Text(
                if (log.isEmpty()) stringResource(R.string.server_logs_empty) else log.takeLast(8).joinToString("\n"),
                style = MaterialTheme.typography.bodySmall,
                fontFamily = FontFamily.Monospace,
            )
        }
    }

    @Composable
    private fun serverLabel(server: ServerState): String = when (server) {
        is ServerRunning -> stringResource(R.string.server_ready_body)
        ServerStarting -> stringResource(R.string.server_starting_body)
        is ServerLaunching -> stringResource(R.string.server_restarting_body, server.attempt, server.reason, server.delayMs / 1000)
        is ServerCrashed -> stringResource(R.string.server_crashed_body, server.message)
        ServerStopped -> stringResource(R.string.server_stopped_body)
    }
}
