/*
 * Packs thirty small composable bodies into one function object: the byte given at construction
 * picks which branch invoke runs, cases 0 to 28 plus a default. Each branch casts its arguments to
 * a scope, a Composer and boxed change flags, then either emits content or tells the composer to
 * skip the group. Most branches emit one Text, from a string resource or a literal, sometimes
 * colored or styled by composition locals. Others emit section headers, an info row, a divider, a
 * spinner, icon-and-text rows, or a column node holding an image and two texts.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import dev.opencode.android.R;

import kotlin.Unit;

public final class ChatOnboardingContent implements ComposableFunction3 {
    /**
     * Set once and never reassigned, so an instance renders the same branch on every invoke call.
     */
    public final byte screenId;

    public ChatOnboardingContent(byte screenId) {
        this.screenId = screenId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte id = this.screenId;
        // The base modifier that cases 6, 12, 15, 27 and the default branch build their sizes and
        // padding on.
        ImmutableMarker immutableMarker = ImmutableMarker.INSTANCE;
        // Every branch returns this same Unit instance.
        Unit unit = Unit.INSTANCE;

        // Any byte outside 0 to 28, negative values included, lands in the default branch.
        switch (id) {
            case 0: {
                // obj2 must be a Composer and obj3 a boxed Integer. A wrong type throws
                // ClassCastException, and a null obj3 throws NullPointerException when unboxed.
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                // The second argument is false only when bit 16 is set and bit 1 is clear. Flags
                // 16 gives false, so the composer may skip; 17 and 0 give true.
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Plain memory_cancel text with every other parameter left at its default, in
                    // the default color.
                    TextComposables.Text(ResourceText.string(R.string.memory_cancel, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 1: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Unlike most text branches, this one takes both the body style from
                    // LocalThemeColors and the text color from LocalPrefs.
                    String text = ResourceText.string(R.string.memory_intro, composer);
                    TextStyle bodyStyle = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).bodyStyle;
                    long textColor = ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).textColor;
                    // The same Text call shape is repeated across branches; only the text, color
                    // and style arguments vary.
                    TextComposables.Text(text, null, textColor, 0, null, null, 0, null, 0, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 2: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Plain onboarding_add_key text, with no color or style read from composition
                    // locals.
                    TextComposables.Text(ResourceText.string(R.string.onboarding_add_key, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 3: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    String text = ResourceText.string(R.string.onboarding_remove, composer);
                    // The error color comes from LocalPrefs, so this remove label follows whatever
                    // that local provides at this point in the tree.
                    long errorColor = ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).errorColor;

                    TextComposables.Text(text, null, errorColor, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 4: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    String text = ResourceText.string(R.string.onboarding_dismiss, composer);
                    // Colored with the secondary color from LocalPrefs, the same way as case 5.
                    long secondaryColor = ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).secondaryColor;

                    TextComposables.Text(text, null, secondaryColor, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 5: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    String text = ResourceText.string(R.string.onboarding_retry, composer);
                    // Matches case 4 apart from the string resource it shows.
                    long secondaryColor = ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).secondaryColor;

                    TextComposables.Text(text, null, secondaryColor, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 6: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    BorderStroke borderStroke = new BorderStroke(8.0f, true, new ErrorReporter((byte) 4));
                    // The column's measure policy is built from the border stroke and the column
                    // alignment before the node is emitted, so it is ready when the node is set
                    // up.
                    MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(borderStroke, LayoutNodes.COLUMN_ALIGNMENT, composer, 0);

                    // Emits the column node that holds the onboarding header.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap localMap = composer.currentLocalMap();
                    Modifier modifier = ModifierMaterializer.materialize(composer, immutableMarker);
                    NodeCompanion.INSTANCE.getClass();
                    // Opens the node that composer.end(true) closes at the end of this branch. It
                    // creates a new layout node while inserting and otherwise reuses the existing
                    // one.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composer.useNode();
                    }
                    // Sets the measure policy, the local map, the key hash and the modifier on the
                    // node before any children are emitted into it.
                    NodeUpdater.set(LayoutNodes.SET_MEASURE_POLICY, composer, measurePolicy);
                    NodeUpdater.set(LayoutNodes.SET_LOCAL_MAP, composer, localMap);
                    Integer keyHashValue = keyHash;
                    NodeUpdater.set(LayoutNodes.SET_KEY_HASH, composer, keyHashValue);
                    NodeUpdater.updateKeyHash(composer);
                    NodeUpdater.set(LayoutNodes.SET_MODIFIER, composer, modifier);

                    PainterHolder painterHolder = PainterHolders.DEFAULT;
                    LocalPrefs localPrefs = LocalPrefs.INSTANCE;

                    // The header image takes its width and height from LocalConfig, reading the
                    // LocalPrefs local twice.
                    ImageKt.Image(null, painterHolder, ((LocalConfig) composer.consume(localPrefs)).imageWidth, ((LocalConfig) composer.consume(localPrefs)).imageHeight, 0, 0, null, OnboardingSingletons.HEADER_CONTENT, composer, 12582912, 113);

                    String titleText = ResourceText.string(R.string.onboarding_title, composer);
                    TextStyle titleStyle = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).titleStyle;
                    // The title is the only text here given an explicit font weight, on top of the
                    // theme's title style.
                    TextComposables.Text(titleText, null, 0, 0, FontWeights.TITLE, null, 0, null, 0, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);

                    String subtitleText = ResourceText.string(R.string.onboarding_subtitle, composer);
                    TextStyle subtitleStyle = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).subtitleStyle;
                    long textColor = ((LocalConfig) composer.consume(localPrefs)).textColor;

                    // The subtitle combines the theme subtitle style with the LocalPrefs text
                    // color.
                    TextComposables.Text(subtitleText, null, textColor, 0, null, null, 0, null, 0, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);

                    // Closes the node opened by startReusableNode above. Leaving it out would
                    // leave that node open for whatever the composer emits next.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 7: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Plain onboarding_start_free text with default styling.
                    TextComposables.Text(ResourceText.string(R.string.onboarding_start_free, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 8: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    String text = ResourceText.string(R.string.onboarding_or_connect, composer);

                    // The header text comes from string resources here, whereas cases 19, 22, 23
                    // and 26 pass literal strings.
                    SettingsPage.SettingsSectionHeader(text, null, composer, 0, 6);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 9: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Plain onboarding_submit_code text with default styling.
                    TextComposables.Text(ResourceText.string(R.string.onboarding_submit_code, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 10: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Emits only a divider, with no text.
                    SectionDividers.Divider(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 11: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Plain onboarding_manage text with default styling.
                    TextComposables.Text(ResourceText.string(R.string.onboarding_manage, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 12: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();

                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // Lays out an 18-unit icon, an 8-unit spacer and the open-browser text, in
                    // that order; case 15 uses the same layout.
                    IconComposables.Icon(ButtonIcons.getIcon(), null, SizeModifiers.size(immutableMarker, 18.0f), 0, composer, 432, 8);
                    SpacerKt.Spacer(composer, SizeModifiers.height(8.0f));
                    TextComposables.Text(ResourceText.string(R.string.onboarding_open_browser, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 13: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();

                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Plain onboarding_go_choose_model text with default styling.
                    TextComposables.Text(ResourceText.string(R.string.onboarding_go_choose_model, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 14: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();

                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    String text = ResourceText.string(R.string.onboarding_disconnect, composer);
                    // Shown in the LocalPrefs error color, the same treatment as case 3.
                    long errorColor = ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).errorColor;
                    TextComposables.Text(text, null, errorColor, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 15: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // Same icon, spacer and text layout as case 12, with the go_open_auth string
                    // instead.
                    IconComposables.Icon(ButtonIcons.getIcon(), null, SizeModifiers.size(immutableMarker, 18.0f), 0, composer, 432, 8);
                    SpacerKt.Spacer(composer, SizeModifiers.height(8.0f));
                    TextComposables.Text(ResourceText.string(R.string.onboarding_go_open_auth, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 16: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // Plain providers_add text with default styling.
                    TextComposables.Text(ResourceText.string(R.string.providers_add, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 17: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Produces the same output as case 24: providers_disconnect in the error
                    // color.
                    TextComposables.Text(ResourceText.string(R.string.providers_disconnect, composer), null, ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).errorColor, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 18: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // Produces the same output as case 25: plain providers_connect text.
                    TextComposables.Text(ResourceText.string(R.string.providers_connect, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 19: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // A literal header string, not read from string resources.
                    SettingsPage.SettingsSectionHeader("Custom endpoints", null, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 20: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // An info row built from a literal string and the note icon.
                    SettingsPage.SettingsInfoRow("Credentials stay on this phone", null, null, true, NoteIcons.getIcon(), composer, 3078, 6);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 21: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    TextStyle bodyStyle = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).bodyStyle;
                    long textColor = ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).textColor;

                    // The literal body text is styled like case 1 and wrapped in a padding
                    // modifier built on ImmutableMarker.
                    TextComposables.Text(
                            "Free models work without an account. Connect a plan or bring your own key for more capacity. Everything is stored in the on-device opencode data directory.",
                            ModifierFactoryKt.padding(ImmutableMarker.INSTANCE, 0.0f, 0.0f, 0.0f, 8.0f, 7),
                            textColor,
                            0,
                            null,
                            null,
                            0,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,

                            bodyStyle,
                            composer,
                            6,
                            0,
                            131064);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 22: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();

                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // A literal section header, as in cases 19, 23 and 26.
                    SettingsPage.SettingsSectionHeader("Free models", null, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 23: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // A literal section header for the Go section.
                    SettingsPage.SettingsSectionHeader("OpenCode Go", null, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 24: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Produces the same output as case 17.
                    TextComposables.Text(ResourceText.string(R.string.providers_disconnect, composer), null, ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).errorColor, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 25: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Produces the same output as case 18.
                    TextComposables.Text(ResourceText.string(R.string.providers_connect, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 26: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // A literal section header for keys and accounts.
                    SettingsPage.SettingsSectionHeader("API keys and accounts", null, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 27: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SectionScope) obj).getClass();

                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {

                    // A 16-unit circular progress indicator in the spinner color from LocalPrefs;
                    // every other parameter is zero or left at its default.
                    SpinnerKt.CircularProgress(
                            ModifierFactoryKt.sized(immutableMarker, 16.0f),
                            ((LocalConfig) composer.consume(LocalPrefs.INSTANCE)).spinnerColor,
                            0.0f,
                            0,
                            0,
                            0.0f,
                            composer,
                            0x0,
                            60);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            case 28: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();

                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Plain chat_tools_question_dismiss text with default styling.
                    TextComposables.Text(ResourceText.string(R.string.chat_tools_question_dismiss, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            default: {
                Composer composer = (Composer) obj2;
                int flags = ((Integer) obj3).intValue();
                ((SettingsScope) obj).getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // Uses the icon, spacer and text layout of cases 12 and 15, but with a 16-unit
                    // icon instead of 18.
                    IconComposables.Icon(ButtonIcons.getIcon(), null, SizeModifiers.size(immutableMarker, 16.0f), 0, composer, 432, 8);
                    SpacerKt.Spacer(composer, SizeModifiers.height(8.0f));

                    // Shows the open-link text for every screenId that no numbered case matches.
                    TextComposables.Text(ResourceText.string(R.string.chat_tools_question_open_link, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}
