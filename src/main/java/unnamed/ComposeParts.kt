package unnamed

import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Compose calls under the names the decompiled settings, dialog and install bodies use (R8 merged or hand-named
// library members): each hands on to the real library. The app's own small composables (section titles, notice
// cards) are written here from their callers.

/** Runs a composable body in the composer a decompiled caller hands over. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(body: @Composable () -> T): T = (body as (Composer, Int) -> T).invoke(this, 0)

/** material3's Text as the decompiled bodies call it: the colour applies when bit 2 of mask is clear, the style and weight when given; overflow 2 is an ellipsis; maxLines 0 is no limit. */
object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composer.compose {
        Text(
            text,
            modifier ?: Modifier,
            color = if (mask and 4 == 0) Color(color.toULong()) else Color.Unspecified,
            fontWeight = fontWeight,
            overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            style = style ?: androidx.compose.material3.LocalTextStyle.current,
        )
    }
}

object ComposeResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = composer.compose { androidx.compose.ui.res.stringResource(id) }

    @JvmStatic
    fun stringResource(id: Int, args: Array<Any>, composer: Composer): String =
        composer.compose { androidx.compose.ui.res.stringResource(id, *args) }

    /** A string read in its own replace group (R8's outline of startReplaceGroup, stringResource, endReplaceGroup). */
    @JvmStatic
    fun stringForKey(composer: Composer, key: Int, id: Int, same: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        val text = stringResource(id, composer)
        composer.endReplaceGroup()
        return text
    }

    /** The install panel's icon. */
    @JvmStatic
    fun icon(): ImageVector = androidx.compose.material.icons.Icons.Outlined.Download
}

object SizeModifiers {
    @JvmField val fillWidth: Modifier = Modifier.fillMaxWidth()

    @JvmField val fillSize: Modifier = Modifier.fillMaxSize()

    /** widthIn with the minimum (bit 0 of mask) or the maximum (bit 1) left at its default. */
    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = modifier.widthIn(
        min = if (mask and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.dp,
        max = if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp,
    )

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic fun height(height: Float): Modifier = Modifier.height(height.dp)

    /** heightIn with the minimum (bit 0 of mask) or the maximum (bit 1) left at its default (ContentLambda4 kinds 0 and 8, the chat). */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(
            min = if (mask and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.dp,
            max = if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp,
        )
}

object ModifierExtensions {
    /** padding(start, top, end, bottom); a set bit of mask leaves that side at 0. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** ContentLambda4 kind 24's button label. */
    @JvmField
    val buttonLabel: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(dev.opencode.android.R.string.chat_close)) }
}

object CornerShapes {
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object ShapeConstants {
    @JvmField val DEFAULT_SHAPE: Shape = RectangleShape
}

object Backgrounds {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}

object FontWeights {
    @JvmField val titleWeight = FontWeight.SemiBold

    @JvmField val semiBold = FontWeight.SemiBold

    @JvmField val TITLE = FontWeight.SemiBold
}

/** The alignment a spaced arrangement puts its children at (kind 4: centred). */
class ArrangementAlignment(kind: Byte) {
    @JvmField val alignment: Alignment.Vertical = if (kind.toInt() == 4) Alignment.CenterVertically else Alignment.Top
}

/** Arrangement.spacedBy(space) of a column. */
class SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any) :
    Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

object Icons {
    @JvmStatic
    fun icon(icon: ImageVector, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, mask: Int) =
        composer.compose { Icon(icon, description, modifier, if (mask and 8 == 0) Color(tint.toULong()) else androidx.compose.material3.LocalContentColor.current) }
}

/** How a notice card is coloured. */
enum class Severity { Info, Warning, Error }

/** The app's small settings composables: a section title and a notice card. */
object TextComponents {
    @JvmStatic
    fun sectionTitle(title: String, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) = composer.compose { SectionTitle(title, modifier) }

    /** The rows of MultiScreenLambda (the providers, the attach menu, the default model): settingRow under the name it calls. */
    @JvmStatic
    fun listItem(
        title: String, modifier: Modifier?, subtitle: String?, badge: String?, icon: ImageVector?, onClick: (() -> Unit)?, selected: Boolean,
        trailing: Function2<*, *, *>?, composer: l11, changed: Int, mask: Int,
    ) = settingRow(title, modifier, subtitle, badge, icon, onClick, selected, trailing, composer.composer, changed, mask)

    /** The small gap between two of those rows. */
    @JvmStatic
    fun spacer(changed: Int, composer: l11) = composer.composer.compose { androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp)) }

    @JvmStatic
    fun statusBanner(text: String, modifier: Modifier?, severity: Severity, title: String?, action: String?, onAction: (() -> Unit)?, compact: Boolean, composer: Composer, changed: Int, mask: Int) =
        composer.compose { StatusBanner(text, modifier, severity, title) }

    @JvmStatic
    fun settingRow(
        title: String, modifier: Modifier?, subtitle: String?, badge: String?, icon: ImageVector?, onClick: (() -> Unit)?, selected: Boolean,
        trailing: Function2<*, *, *>?, composer: UiComposer, changed: Int, mask: Int,
    ) = settingRow(title, modifier, subtitle, badge, icon, onClick, selected, trailing, composer.composer, changed, mask)

    /** A settings row: icon, title, subtitle, a badge and a trailing slot (the loading indicator). */
    @JvmStatic
    fun settingRow(
        title: String, modifier: Modifier?, subtitle: String?, badge: String?, icon: ImageVector?, onClick: (() -> Unit)?, selected: Boolean,
        trailing: Function2<*, *, *>?, composer: Composer, changed: Int, mask: Int,
    ) = composer.compose {
        androidx.compose.material3.ListItem(
            headlineContent = { Text(title) },
            modifier = (modifier ?: Modifier).then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
            supportingContent = subtitle?.let { { Text(it) } },
            leadingContent = icon?.let { { Icon(it, null) } },
            trailingContent = {
                androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) {
                    if (badge != null) androidx.compose.material3.Badge { Text(badge) }
                    @Suppress("UNCHECKED_CAST")
                    (trailing as ((Composer, Int) -> Unit)?)?.invoke(currentComposer, 0)
                }
            },
        )
    }

    /** The settings rows of SettingsScreenContent (settingRow under the name it calls). */
    @JvmStatic
    fun settingsRow(
        title: String, modifier: Modifier?, subtitle: String?, badge: String?, icon: Any?, onClick: (() -> Unit)?, destructive: Boolean,
        trailing: Function2<*, *, *>?, composer: l11, changed: Int, mask: Int,
    ) = settingRow(title, modifier, subtitle, badge, MergedValue.unwrap(icon) as ImageVector?, onClick, destructive, trailing, composer.composer, changed, mask)

    @JvmStatic
    fun divider(changed: Int, composer: l11) = composer.composer.compose { androidx.compose.material3.HorizontalDivider() }

    /**
     * A titled group of choices: each option is (label, selected), a tap hands its index to onSelect; content, when
     * given, follows the choices.
     */
    @JvmStatic
    fun optionGroup(
        title: String, subtitle: String?, options: List<Pair<String, Boolean>>, onSelect: (Int) -> Any?, content: Function2<*, *, *>?,
        icon: Any?, modifier: Any?, composer: l11, changed: Int,
    ) = composer.composer.compose {
        androidx.compose.foundation.layout.Column(MergedValue.unwrap(modifier) as Modifier? ?: Modifier) {
            settingRow(title, null, subtitle, null, MergedValue.unwrap(icon) as ImageVector?, null, false, null, currentComposer, 0, 0)
            options.forEachIndexed { index, (label, selected) ->
                androidx.compose.foundation.layout.Row(
                    Modifier.fillMaxWidth().clickable { onSelect(index) }.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    androidx.compose.material3.RadioButton(selected = selected, onClick = { onSelect(index) })
                    Text(label)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (content as ((Composer, Int) -> Unit)?)?.invoke(currentComposer, 0)
        }
    }

    @Composable
    fun SectionTitle(title: String, modifier: Modifier?) {
        Text(title, (modifier ?: Modifier).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
    }

    @Composable
    fun StatusBanner(text: String, modifier: Modifier?, severity: Severity, title: String?) {
        val colors = MaterialTheme.colorScheme
        val container = when (severity) {
            Severity.Error -> colors.errorContainer
            Severity.Warning -> colors.tertiaryContainer
            Severity.Info -> colors.secondaryContainer
        }
        Card(modifier = (modifier ?: Modifier).padding(horizontal = 16.dp, vertical = 4.dp), colors = CardDefaults.cardColors(containerColor = container)) {
            if (title != null) Text(title, Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp), style = MaterialTheme.typography.titleSmall)
            Text(text, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** The same composables under the names the dialog bodies call. */
object SettingsComponents {
    @JvmStatic
    fun sectionHeader(title: String, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        TextComponents.sectionTitle(title, modifier, composer, changed, mask)

    @JvmStatic
    fun noticeCard(text: String, modifier: Modifier?, severity: Severity, title: String?, action: String?, onAction: (() -> Unit)?, compact: Boolean, composer: Composer, changed: Int, mask: Int) =
        TextComponents.statusBanner(text, modifier, severity, title, action, onAction, compact, composer, changed, mask)
}

/** ColorScheme's colours as the packed values the decompiled bodies pass on. */
object ColorRoles {
    @JvmStatic fun onSurfaceVariant(scheme: androidx.compose.material3.ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

    @JvmStatic fun error(scheme: androidx.compose.material3.ColorScheme): Long = scheme.error.value.toLong()

    @JvmStatic fun primaryContainer(scheme: androidx.compose.material3.ColorScheme): Long = scheme.primaryContainer.value.toLong()

    @JvmStatic fun onPrimaryContainer(scheme: androidx.compose.material3.ColorScheme): Long = scheme.onPrimaryContainer.value.toLong()

    @JvmStatic fun primary(scheme: androidx.compose.material3.ColorScheme): Long = scheme.primary.value.toLong()

    @JvmStatic fun tertiary(scheme: androidx.compose.material3.ColorScheme): Long = scheme.tertiary.value.toLong()
}

/** Modifier.padding(all) and the empty Modifier, under the install panel's names. */
object CommonUtils {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}

object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}

/** The alignment a spaced arrangement puts its children at, under the install panel's name. */
class AlignmentFunction(kind: Byte)

/** material3's Text under the install panel's and the label's name (Texts). */
object TextComponent {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: UiComposer, changed: Int, changed1: Int, mask: Int,
    ) = Texts.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer.composer, changed, changed1, mask)

    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = Texts.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask)
}

/** The app version and the runtime's version the install panel names. */
data class InstallInfo(@JvmField val version: String, @JvmField val coreVersion: String)

/** The install panel's steps: a numbered line; the step under way (step) is in bold, the ones before it are done. */
object Widgets {
    @JvmStatic
    fun bulletItem(number: Int, text: String, step: Int, composer: UiComposer, changed: Int) = composer.composer.compose {
        Text(
            "$number. $text",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (number == step) FontWeight.Bold else null,
            color = if (number < step) MaterialTheme.colorScheme.onSurfaceVariant else Color.Unspecified,
        )
    }
}

/** The loading indicator a settings row trails while its value loads. */
object Indicators {
    private val spinner: @Composable () -> Unit = { androidx.compose.material3.CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val LOADING: Function2<Composer, Int, Unit> = spinner as Function2<Composer, Int, Unit>
}

/** String resources under the git row's names: format(id, args) and a string in its own replace group. */
object StringRes {
    @JvmStatic fun format(id: Int, args: Array<Any>, composer: UiComposer): String = ComposeResources.stringResource(id, args, composer.composer)
}

object ComposeStrings {
    @JvmStatic
    fun groupString(composer: UiComposer, key: Int, id: Int, same: UiComposer, unused: Boolean): String =
        ComposeResources.stringForKey(composer.composer, key, id, same.composer, unused)
}


/** A chip or tab label: its text. */
data class LabelItem(@JvmField val label: String)

/** The label's weights: strong when selected, regular otherwise. */
object FontWeightValue {
    @JvmField val strong: FontWeight = FontWeight.SemiBold
    @JvmField val regular: FontWeight = FontWeight.Normal
}
