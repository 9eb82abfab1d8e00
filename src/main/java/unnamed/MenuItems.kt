package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** A menu item with its icon, as ProjectListContent draws each choice; the chosen one has a check. */
object MenuItems {
    @JvmStatic
    @Composable
    fun menuItem(icon: ImageVector, title: String, selected: Boolean, onClick: () -> Unit) {
        DropdownMenuItem(
            text = { Text(title) },
            onClick = onClick,
            leadingIcon = { Icon(icon, null) },
            trailingIcon = if (selected) ({ Icon(Icons.Filled.Check, null) }) else null,
        )
    }
}
