package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import dev.opencode.android.onboarding.ComposableSingletons_OnboardingScreenKt

/** The names ChatOnboardingContent's slots call, each handing on to Compose and material3. */
interface ComposableFunction3 : Function3<Any?, Any?, Any?, Any?>

/** The receiver of a slot drawn as a button's content (its row). */
class SettingsScope(@JvmField val scope: Any)

/** The receiver of a slot drawn as a section piece (a list item or column). */
class SectionScope(@JvmField val scope: Any)

/** Arrangement.spacedBy(space) of the header's column (the alignment kind is ErrorReporter's). */
class BorderStroke(space: Float, rtlMirror: Boolean, alignment: ErrorReporter) :
    Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** The composition locals of the header's node (UiComposer.currentLocalMap; NodeUpdater.set unwraps it). */
class LocalValueMap(@JvmField val map: CompositionLocalMap)

/** The empty modifier chain the slots start from. */
object ImmutableMarker : Modifier by Modifier

/** The compose node companion the header's node reads (nothing to hand on). */
object NodeCompanion

/** stringResource. */
object ResourceText {
    @JvmStatic
    fun string(id: Int, composer: UiComposer): String = composer.composer.compose { stringResource(id) }
}

/** The text styles the slots read: the header title and subtitle and a body paragraph. */
class ThemeColors(typography: Typography) {
    @JvmField val titleStyle: TextStyle = typography.headlineMedium
    @JvmField val subtitleStyle: TextStyle = typography.bodyLarge
    @JvmField val bodyStyle: TextStyle = typography.bodyMedium
    @JvmField val smallText: TextStyle = typography.bodySmall
}

/** The handle UiComposer.consume hands ThemeColors back for. */
object LocalThemeColors

/** The theme's colours the slots read, packed as Text takes them; imageWidth and imageHeight are the header badge's container and content colours. */
class LocalConfig(scheme: ColorScheme) {
    @JvmField val textColor: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val errorColor: Long = scheme.error.value.toLong()
    @JvmField val secondaryColor: Long = scheme.secondary.value.toLong()
    @JvmField val spinnerColor: Long = scheme.primary.value.toLong()
    @JvmField val imageWidth: Long = scheme.primaryContainer.value.toLong()
    @JvmField val imageHeight: Long = scheme.onPrimaryContainer.value.toLong()
}

/** The header badge's shape. */
class PainterHolder(@JvmField val shape: Shape)

object PainterHolders {
    @JvmField val DEFAULT = PainterHolder(CircleShape)
}

/** material3's Surface around the header badge's content. */
object ImageKt {
    @JvmStatic
    fun Image(
        modifier: Modifier?, shape: PainterHolder, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
        content: @Composable () -> Unit, composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        Surface(modifier ?: Modifier, shape = shape.shape, color = Color(color.toULong()), contentColor = Color(contentColor.toULong()), content = content)
    }
}

/** The header badge's terminal icon. */
object OnboardingSingletons {
    @JvmField val HEADER_CONTENT: @Composable () -> Unit = ComposableSingletons_OnboardingScreenKt.terminalIcon
}

/** The settings page's section header and info row. */
object SettingsPage {
    @JvmStatic
    fun SettingsSectionHeader(title: String, modifier: Modifier?, composer: UiComposer, changed: Int, mask: Int) =
        TextComponents.sectionTitle(title, modifier, composer.composer, changed, mask)

    @JvmStatic
    fun SettingsInfoRow(title: String, subtitle: String?, badge: String?, compact: Boolean, icon: ImageVector, composer: UiComposer, changed: Int, mask: Int) =
        TextComponents.settingRow(title, null, subtitle, badge, icon, null, false, null, composer.composer, changed, mask)
}

object SectionDividers {
    @JvmStatic
    fun Divider(changed: Int, composer: UiComposer) = composer.composer.compose { HorizontalDivider() }
}

/** The open-in-browser icon of the link buttons. */
object ButtonIcons {
    @JvmStatic
    fun getIcon(): ImageVector = Icons.AutoMirrored.Outlined.OpenInNew
}

/** The info row's icon. */
object NoteIcons {
    @JvmStatic
    fun getIcon(): ImageVector = Icons.Outlined.Info
}

object SpacerKt {
    @JvmStatic
    fun Spacer(composer: UiComposer, modifier: Modifier) = composer.composer.compose { Spacer(modifier) }
}

object ModifierFactoryKt {
    /** padding with the sides whose mask bit is set left at 0. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        LayoutShims.padding(modifier, start, top, end, bottom)

    @JvmStatic
    fun sized(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** padding(horizontal, vertical) in dp (the chat body's banners, retry line and turn view). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
}

/** material3's CircularProgressIndicator in the given colour (stroke, track and cap left at their defaults). */
object SpinnerKt {
    @JvmStatic
    fun CircularProgress(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: UiComposer, changed: Int, mask: Int) =
        composer.composer.compose { CircularProgressIndicator(modifier, color = Color(color.toULong())) }

    /** The chat body's name for the same spinner (no modifier: the box around it places it). */
    @JvmStatic
    fun spinner(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: UiComposer, changed: Int, mask: Int) =
        CircularProgress(modifier ?: Modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, mask)
}
