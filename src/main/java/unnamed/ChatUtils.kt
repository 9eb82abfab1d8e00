package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Chat-side screens the decompiled destinations call by this owner's name (ScreenContentLambda case 1). */
object ChatUtils {
    /** The agent usage screen (J32): the totals of all sessions, the period they cover, and the usage by model. */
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
                if (state.loading) item { LinearProgressIndicator() }
                state.error?.let { error ->
                item { LoadErrorRow(error, onLoad) }
                }
                val summary = state.summary ?: return@LazyColumn
                val from = summary.fromMillis
                val to = summary.toMillis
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
                summary.toolCalls?.let { calls -> item { UsageRow(R.string.feat_agent_usage_tools, "$calls (${summary.toolFailures ?: 0})") } }
                if (summary.models.isNotEmpty()) {
                    item { ListItem(headlineContent = { Text(stringResource(R.string.feat_agent_usage_models), style = MaterialTheme.typography.titleSmall) }) }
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

    private fun cost(value: Double): String = String.format(Locale.US, "$%.2f", value)
}
