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
   * Each lambda captures nothing, so one shared instance serves every composition. Text is looked
   * up through stringResource when composed, so it follows the current locale.
   */
  val lambda_341897610: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_title))
  }
  /**
   * Shows the same text as lambda_341897610, but is a separate value, so changing one leaves the
   * other as it is.
   */
  val lambda_358025125: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_title))
  }
  val lambda_1214983773: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_delete_all))
  }
  val lambda_338103588: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_delete_all_confirm))
  }
  val lambda_568729628: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_disabled_prompt))
  }
  val lambda_715281151: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_fact_hint))
  }
  val lambda_382096726: @Composable () -> Unit = {
    Text(stringResource(R.string.memory_topic_hint))
  }
  /**
   * The content description is null, so the icon itself gives accessibility services no label.
   */
  val lambda_1815478826: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Outlined.ArrowBack, null)
  }
  /**
   * The RowScope receiver means these can only fill slots that lay out their content in a Row.
   */
  val lambda_1552648616: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_export))
  }
  val lambda_2102671577: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.chat_pick_model))
  }
  val lambda_367392823: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_add))
  }
  val lambda_1978178664: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_edit))
  }
  val lambda_1425731809: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_delete_one))
  }
  val lambda_218928532: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_delete))
  }
  val lambda_2072438038: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_keep_paused))
  }
  val lambda_813300580: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_delete))
  }
  val lambda_1543856939: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.chat_close))
  }
  val lambda_2002093154: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_cancel))
  }
  val lambda_334465255: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_save))
  }
  val lambda_45645865: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.memory_cancel))
  }
  /**
   * Colors and typography are read from MaterialTheme when composed, so theme changes apply here.
   */
  val lambda_981474640: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.memory_intro),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodyMedium)
  }
  val lambda_1096516853: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.memory_empty),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodySmall)
  }
}
