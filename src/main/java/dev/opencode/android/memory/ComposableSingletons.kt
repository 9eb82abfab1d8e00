/*
 * Keeps the text and icon content for the memory UI as composable lambdas in object fields, so
 * each lambda is created once and the same reference is passed on every recomposition. Each lambda
 * looks up its string through stringResource when it is composed, so the text follows the current
 * configuration instead of being fixed when the lambda is created. The receiver type decides where
 * a lambda fits: plain lambdas for title, label and icon slots, RowScope lambdas for button
 * content, and LazyItemScope lambdas for lazy list items.
 */
package dev.opencode.android.memory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

/**
 * Shared, state-free composable lambdas used by the memory screen.
 */
internal object ComposableSingletons {
  /**
   * Reads the same memory_title resource as pauseDialogTitle below.
   */
  val topBarTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_title))
  }
  /**
   * Shows the same text as topBarTitle, but is a separate value, so changing one leaves the
   * other as it is.
   */
  val pauseDialogTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_title))
  }
  val deleteAllLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_delete_all))
  }
  val deleteAllConfirmText: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_delete_all_confirm))
  }
  val disabledPromptText: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_disabled_prompt))
  }
  val factFieldLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_fact_hint))
  }
  val topicFieldLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_topic_hint))
  }
  /**
   * Passes null as the content description, so this lambda gives the icon no spoken label.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Outlined.ArrowBack, null)
  }
  /**
   * The RowScope receiver matches the content slot of Material 3 buttons, which lay out their
   * content in a row.
   */
  val exportLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_export))
  }
  /**
   * Uses a string from the chat resources, as closeLabel does.
   */
  val chooseModelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.chat_pick_model))
  }
  val addMemoryLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_add))
  }
  val editMemoryLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_edit))
  }
  val deleteOneLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_delete_one))
  }
  /**
   * Shows the same memory_delete text as deleteAllDialogDeleteLabel, but is kept as its own value.
   */
  val pauseDialogDeleteLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_delete))
  }
  val keepPausedLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_keep_paused))
  }
  val deleteAllDialogDeleteLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_delete))
  }
  val closeLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.chat_close))
  }
  val deleteAllDialogCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_cancel))
  }
  val saveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_save))
  }
  val factDialogCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_cancel))
  }
  /**
   * The LazyItemScope receiver lets this be passed directly as item content in a lazy list. Both
   * list texts use onSurfaceVariant, and this one uses bodyMedium.
   */
  val introText: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.memory_intro),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodyMedium)
  }
  /**
   * Uses bodySmall, one step smaller than the intro text.
   */
  val emptyText: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.memory_empty),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodySmall)
  }
}
