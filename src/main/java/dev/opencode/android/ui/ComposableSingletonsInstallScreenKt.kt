/*
 * Provides the install screen's fixed pieces as reusable composable values: a circular icon badge,
 * a header block for a lazy list, and three labels for retry, install and copying logs. The header
 * places the icon value inside its Surface, so that value must be initialized before the header.
 * The labels read only string resources and are row-scoped.
 */
package dev.opencode.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.opencode.android.R

// Shared composable pieces of the install screen.
internal object `ComposableSingletons$InstallScreenKt` {
    /**
     * Padding wraps the size, so the icon draws at 30dp inside a 58dp circle (14 + 30 + 14). The
     * null description marks it as decorative.
     */
    internal val `lambda$1578763520`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Terminal,
            contentDescription = null,
            modifier = Modifier.padding(14.dp).size(30.dp),
        )
    }

    /**
     * Meant as item content in a lazy list, because its receiver is LazyItemScope.
     */
    internal val `lambda$-348315727`: @Composable LazyItemScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Depends on the icon value declared above, because object properties initialize in
            // textual order.
            Surface(
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                content = `lambda$1578763520`,
            )
            // With the column's 6dp spacing on both sides, the badge sits 6 + 10 + 6 = 22dp above
            // the title.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.install_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                text = stringResource(R.string.install_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    /**
     * Row-scoped, so it fits content parameters whose receiver is RowScope. The same holds for the
     * two labels below.
     */
    internal val `lambda$1345075143`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.install_retry),
        )
    }

    internal val `lambda$-974893234`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.install_button),
        )
    }

    internal val `lambda$-1757326734`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.install_copy_logs),
        )
    }
}
