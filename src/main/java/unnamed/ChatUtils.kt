/*
 * Draws two chat-side screens: the agent usage list from an AgentUsageState and a bottom sheet for
 * the first open question form of a LoaderState. AgentUsageCard turns the state's loading flag,
 * error and summary into list rows, with values formatted by UsageRow and cost. FormSheet collects
 * the LoaderState's flow and hands the first form, its answers, its sending flag and its error to
 * FormSection. FormSection wraps FormBody in a restart group. FormBody builds a control for each
 * shown field and sends every change back through onAnswer, so the sheet redraws from the next
 * collected state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Chat-side screens the decompiled destinations call by this owner's name (ScreenContentLambda case 1). */
object ChatUtils {
    /** The agent usage screen: the totals of all sessions, the period they cover, and the usage by model. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun AgentUsageCard(state: AgentUsageState, onBack: () -> Unit, onLoad: () -> Unit) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.feat_agent_usage_title)) },
                    navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                )
            },
        ) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                // The progress bar, the error row and the summary are not exclusive: a loading or
                // failed state still lists whatever summary the state holds.
                if (state.loading) item { LinearProgressIndicator() }
                state.error?.let { error ->
                item { LoadErrorRow(error, onLoad) }
                }
                // Without a summary the list stops after the progress and error rows;
                // return@LazyColumn leaves only the list builder, not the Scaffold.
                val summary = state.summary ?: return@LazyColumn
                val from = summary.fromMillis
                val to = summary.toMillis
                // The range row shows only when both ends are known; both dates use the device
                // locale's medium date format, joined by an en dash.
                if (from != null && to != null) {
                    val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
                    item { UsageRow(R.string.feat_agent_usage_range, format.format(Date(from)) + " \u2013 " + format.format(Date(to))) }
                }
                item { UsageRow(R.string.feat_agent_usage_sessions, "${summary.sessions}") }
                item { UsageRow(R.string.feat_agent_usage_subagents, "${summary.subagents}") }
                item { UsageRow(R.string.feat_agent_usage_prompts, "${summary.prompts}") }
                item { UsageRow(R.string.feat_agent_usage_steps, "${summary.steps}") }
                item { UsageRow(R.string.feat_agent_usage_tokens, "${summary.inputTokens} / ${summary.outputTokens} / ${summary.reasoningTokens}") }
                item { UsageRow(R.string.feat_agent_usage_cache, "${summary.cacheReadTokens} / ${summary.cacheWriteTokens}") }
                item { UsageRow(R.string.feat_agent_usage_cost, cost(summary.cost)) }
                item { UsageRow(R.string.feat_agent_usage_active_days, "${summary.activeDays}") }
                item { UsageRow(R.string.feat_agent_usage_streak, "${summary.streak}") }
                // The tool row appears only when the summary counts tool calls; a missing failure
                // count shows as 0, so 12 calls with no failure count read "12 (0)".
                summary.toolCalls?.let { calls -> item { UsageRow(R.string.feat_agent_usage_tools, "$calls (${summary.toolFailures ?: 0})") } }
                if (summary.models.isNotEmpty()) {
                    item { ListItem(headlineContent = { Text(stringResource(R.string.feat_agent_usage_models), style = MaterialTheme.typography.titleSmall) }) }
                    // Rows are keyed by label, so the labels in summary.models must be distinct;
                    // each row's second line shows steps, tokens and cost separated by middle
                    // dots.
                    items(summary.models as List<ModelUsage>, key = { it.label }) { model ->
                        ListItem(
                            headlineContent = { Text(model.label) },
                            supportingContent = { Text("${model.steps} \u00b7 ${model.tokens} \u00b7 ${cost(model.cost)}") },
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun UsageRow(label: Int, value: String) {
        ListItem(headlineContent = { Text(stringResource(label)) }, trailingContent = { Text(value) })
    }

    /**
     * Always two decimals in US format after a dollar sign, so 0.004 shows as "$0.00"; unlike the
     * chat's own usage dialog there is no four-decimal case for sub-cent costs.
     */
    private fun cost(value: Double): String = String.format(Locale.US, "$%.2f", value)

    /** The chat's question sheet: the first open form of the session, while any is open (J: answer a question form). */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FormSheet(forms: LoaderState) {
        // collectAsState redraws the sheet on each new LoaderState value; only the first form in
        // pageList is shown, and nothing is drawn while the list is empty.
        val state = forms.state.collectAsState().value
        val form = state.pageList.firstOrNull() ?: return
        // Closing the sheet by swipe or outside tap calls forms.dismiss for this form, the same
        // call as the Dismiss button.
        ModalBottomSheet({ forms.dismiss(form) }) {
            // Controls are enabled only while the form's id is not in state.sending, so a reply in
            // flight freezes the answers; the page count feeds the title's "(1/n)".
            FormSection(
                form, state.pages[form.id].orEmpty(), form.id !in state.sending, state.errors[form.id] as String?, state.pageList.size,
                { key: String, value: Any -> forms.answer(form, key, value) }, { forms.reply(form) }, { forms.dismiss(form) },
                Modifier.padding(bottom = 24.dp), currentComposer, 0,
            )
        }
    }

    /**
     * One question form: its title (with how many wait), a control per shown field, the reply error (label), Dismiss and
     * Send; Send waits until the answers are complete. ContentLambda2 runs it again when its scope recomposes.
     */
    @JvmStatic
    fun FormSection(
        form: FormInfo, answers: Map<String, Any>, enabled: Boolean, label: String?, count: Int, onAnswer: (String, Any) -> Unit,
        onSubmit: () -> Unit, onDismiss: () -> Unit, modifier: Modifier, composer: Composer, changed: Int,
    ) {
        // The Composer is passed explicitly here, so this function opens and closes its own
        // restart group by hand around FormBody.
        composer.startRestartGroup(-1186247125)
        composer.compose { FormBody(form, answers, enabled, label, count, onAnswer, onSubmit, onDismiss, modifier) }
        @Suppress("UNCHECKED_CAST")
        val restart = ContentLambda2(form, answers, enabled, label, count, onAnswer, onSubmit, onDismiss, modifier, changed) as (Composer, Int) -> Unit
        // endRestartGroup returns null when nothing in the group can invalidate it; otherwise the
        // scope receives the restart lambda, built from the same arguments plus changed.
        composer.endRestartGroup()?.updateScope(restart)
    }

    @Composable
    private fun FormBody(
        form: FormInfo, answers: Map<String, Any>, enabled: Boolean, error: String?, count: Int, onAnswer: (String, Any) -> Unit,
        onSubmit: () -> Unit, onDismiss: () -> Unit, modifier: Modifier,
    ) {
        val uriHandler = LocalUriHandler.current
        Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Untitled forms take a string resource as title. With more than one form waiting,
            // "(1/n)" is added, since this is always the first one: three forms give "Title
            // (1/3)".
            val title = form.title ?: stringResource(R.string.chat_question_untitled)
            Text(if (count > 1) "$title (1/$count)" else title, style = MaterialTheme.typography.titleMedium)
            // shown is asked with the answers so far, so the set of visible fields is worked out
            // again on every recomposition after an answer.
            for (field in form.fields.filter { LoaderState.shown(it, answers) }) {
                // A field without a label is captioned by its key.
                val caption = field.label ?: field.key
                when (field.type) {
                    FormFieldType.BOOLEAN -> Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(caption, Modifier.weight(1f))
                        // The switch is on only when the answer is a FlagValue holding true; a
                        // missing answer, or one of another type, shows as off.
                        Switch((answers[field.key] as? FlagValue)?.value == true, { onAnswer(field.key, FlagValue(it)) }, enabled = enabled)
                    }
                    FormFieldType.MULTISELECT -> {
                        Text(caption, style = MaterialTheme.typography.bodyMedium)
                        val picked = (answers[field.key] as? SetValue)?.values.orEmpty()
                        for (option in field.options) Row(verticalAlignment = Alignment.CenterVertically) {
                            // Each toggle sends the whole new set, the current picks with this
                            // option added or removed; SetValue's second argument is always null
                            // here.
                            Checkbox(option.value in picked, { on -> onAnswer(field.key, SetValue(if (on) picked + option.value else picked - option.value, null)) }, enabled = enabled)
                            Text(option.label)
                        }
                    }
                    // Enabled only when the field has a url; pressing it opens that url and then
                    // records FlagValue(true) as the field's answer.
                    FormFieldType.EXTERNAL -> TextButton({ field.url?.let(uriHandler::openUri); onAnswer(field.key, FlagValue(true)) }, enabled = enabled && field.url != null) {
                        Text(caption + ": " + stringResource(R.string.chat_tools_question_open_link))
                    }
                    else -> {
                        // Every other type, numbers included, is a text field; only the keyboard
                        // differs for NUMBER and INTEGER.
                        val answer = answers[field.key] as? FormText
                        val number = field.type == FormFieldType.NUMBER || field.type == FormFieldType.INTEGER
                        // Typed text is flagged invalid when the field has options, disallows
                        // custom values and matches no option value. With options a and b and no
                        // custom values, "c" is invalid and "a" is not. isError shows that flag.
                        OutlinedTextField(
                            answer?.text.orEmpty(),
                            { text -> onAnswer(field.key, FormText(text, field.options.isNotEmpty() && !field.custom && field.options.none { it.value == text })) },
                            Modifier.fillMaxWidth(), enabled, label = { Text(caption) }, placeholder = field.placeholder?.let { { Text(it) } },
                            isError = answer?.invalid == true,
                            keyboardOptions = KeyboardOptions(keyboardType = if (number) KeyboardType.Number else KeyboardType.Text),
                        )
                        // Each option is also a chip that fills the field with that option's
                        // value, which is never marked invalid.
                        for (option in field.options) SuggestionChip({ onAnswer(field.key, FormText(option.value, false)) }, { Text(option.label) }, enabled = enabled)
                    }
                }
                field.description?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            }
            // The reply error for this form shows under the fields in the error colour.
            if (error != null) Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onDismiss, enabled = enabled) { Text(stringResource(R.string.chat_tools_question_dismiss)) }
                // Send needs both enabled and LoaderState.complete for the current answers, while
                // Dismiss needs only enabled.
                TextButton(onSubmit, enabled = enabled && LoaderState.complete(form, answers)) { Text(stringResource(R.string.chat_send)) }
            }
        }
    }
}
