package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.R

// The rows of the Google Drive list that ActionFunction kind 2 adds (its composable bodies are lost; written from the
// kind's uses): the section title, the item's details, its message, the empty line and its entries.

/** A Drive item of that list: its name, a message to show, whether it is busy, and the entries under it. */
data class DriveFileItem(
    @JvmField val name: String,
    @JvmField val message: String?,
    @JvmField val busy: Boolean,
    @JvmField val children: List<DriveEntry>,
)

object AppStatics {
    @JvmField
    val firstItemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.drive_section_backup),
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }

    @JvmField
    val emptyContent: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.drive_back_up_never), modifier = Modifier.padding(16.dp))
    }

    /** The item's name and the number of its entries (count). */
    @JvmStatic
    fun details(file: DriveFileItem, count: Int): @Composable LazyItemScope.() -> Unit = {
        Text(
            file.name + if (count > 0) " · $count" else "",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }

    @JvmStatic
    fun message(file: DriveFileItem): @Composable LazyItemScope.() -> Unit = {
        Text(file.message.orEmpty(), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
    }

    /** One row per entry; a tap hands the entry to onAction. */
    @JvmStatic
    fun actions(file: DriveFileItem, onAction: (Any?) -> Any?): @Composable LazyItemScope.() -> Unit = {
        for (entry in file.children) {
            Text(
                entry.name,
                modifier = Modifier.fillMaxWidth().clickable { onAction(entry) }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
