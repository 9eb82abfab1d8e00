/*
 * Supplies thirty small Compose content bodies from one Function3 class, choosing the body by the
 * kind byte fixed at construction: kinds 0 to 28, plus a default for any other value. invoke
 * ignores its first argument and treats the second as the Composer and the third as the boxed
 * changed flags. Each drawing case first asks ComposerSentinels.shouldExecute whether to draw and
 * otherwise calls skipToGroupEnd. Most kinds emit one localized text through Texts.text; others
 * emit a spacer, a notice card, a section header, or a column built node by node. Every path
 * returns Unit, including kind 5, which draws nothing.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import dev.opencode.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogContentLambda implements Function3 {
   /**
    * Read on every invoke; values 0 to 28 pick their own case, and any other byte, negative ones
    * included, falls to the memory_save label.
    */
   public final byte kind;

   public DialogContentLambda(byte kind) {
      this.kind = kind;
   }

   /**
    * The first argument is never read; in every case but kind 5 the second is cast to Composer and
    * the third is unboxed as an Integer, so both must be of those types and non-null.
    */
   @Override
   public final Object invoke(Object scope, Object composerArg, Object changedArg) {
      byte kind = this.kind;
      // Read once before the switch: only kinds 12 and 13 use nodeFactory, and modifier is the
      // empty start of every Modifier chain built below.
      Function0 nodeFactory = UiNodeProperties.nodeFactory;
      Modifier modifier = Modifier.Companion;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
      case 0: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         // The last argument to shouldExecute is false only when bit 4 of changed is set and bit 0
         // is clear. For example, 16 & 0x11 is 16, giving false, while 17 gives 17 and 0 gives 0,
         // both true. The same test guards every drawing case.
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Plain label: apart from the string and the composer, every argument is zero, null or
            // false, and the same shape recurs in most cases below.
            Texts.text(ComposeResources.stringResource(R.string.export_server_start, composer), null, 0L, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            // Skipping lets the composer keep what this group produced last time instead of
            // running the body again.
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 1: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 1 shows the export_ok label; kind 4 shows the same string.
            Texts.text(ComposeResources.stringResource(R.string.export_ok, composer), null, 0L, 0L, null, null, 0L, null, 0L,
                  0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 2: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 2 draws the export_without_chats label in the same plain way as kinds 0 and 1.
            Texts.text(ComposeResources.stringResource(R.string.export_without_chats, composer), null, 0L, 0L, null, null,
                  0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 3: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 3 draws the export_cancel label with no extra styling.
            Texts.text(ComposeResources.stringResource(R.string.export_cancel, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 4: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Same export_ok string as kind 1, so either kind produces this label.
            Texts.text(ComposeResources.stringResource(R.string.export_ok, composer), null, 0L, 0L, null, null, 0L, null, 0L,
                  0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      // Kind 5 neither casts its arguments nor calls shouldExecute or skipToGroupEnd, so any
      // values may be passed for it.
      case 5:
         // draws nothing
         return unit;
      case 6: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 6 draws the chat_retry label.
            Texts.text(ComposeResources.stringResource(R.string.chat_retry, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 7: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 7 has no text: the spacer gets no size modifier, only padding whose fourth
            // value, 24.0, is the one nonzero value.
            Layouts.spacer(ModifierExtensions.padding(modifier, 0.0F, 0.0F, 0.0F, 24.0F, 7), composer, 0);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 8: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 8 shows the drive_unconfigured text in a notice card at Severity.Warning, with
            // the card's other arguments null or false.
            SettingsComponents.noticeCard(ComposeResources.stringResource(R.string.drive_unconfigured, composer), null,
                  Severity.Warning, null, null, null, false, composer, 384, 122);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 9: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 9 draws the drive_cancel label.
            Texts.text(ComposeResources.stringResource(R.string.drive_cancel, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 10: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 10 uses sectionHeader rather than plain text, with the drive_section_account
            // heading.
            SettingsComponents.sectionHeader(ComposeResources.stringResource(R.string.drive_section_account, composer), null,
                  composer, 0, 6);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 11: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Same sectionHeader call as kind 10, with the drive_section_backup heading instead.
            SettingsComponents.sectionHeader(ComposeResources.stringResource(R.string.drive_section_backup, composer), null,
                  composer, 0, 6);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 12: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // column holding the icon box, the title and the subtitle
            MeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(
                  new SpacedArrangement(8.0F, true, new ArrangementAlignment((byte) 4)), UiNodeProperties.columnAlignment,
                  composer, 0);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node opens and are written into it right after through the NodeUpdates setters.
            int keyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, modifier);
            // Opens the column node, which stays open until the last endNode of this case, so the
            // box, spacer and texts below become its children.
            composer.startReusableNode();
            // A new node is created while the composer is inserting new content; on recomposition
            // the existing one is reused through useNode.
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            // The setters are held in locals because the box node below sets the same measure
            // policy, locals, key hash and modifier properties.
            Function2 setMeasurePolicy = UiNodeProperties.setMeasurePolicy;
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = UiNodeProperties.setLocalMap;
            NodeUpdates.set(setLocalMap, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Function2 setKeyHash = UiNodeProperties.setKeyHash;
            NodeUpdates.set(setKeyHash, composer, boxedKeyHash);
            NodeUpdates.updateKeyHash(composer);
            Function2 setModifier = UiNodeProperties.setModifier;
            NodeUpdates.set(setModifier, composer, columnModifier);
            // rounded box with the icon
            Modifier iconBox = ModifierExtensions.clip(SizeModifiers.size(modifier, 56.0F), CornerShapes.rounded(16.0F));
            // One color-scheme key serves both the box background and the icon tint.
            CompositionLocal colorsKey = ColorLocals.LOCAL_COLORS;
            Modifier iconBoxBackground = Backgrounds.background(iconBox,
                  ColorRoles.primaryContainer((ColorScheme) composer.consume(colorsKey)), ShapeConstants.DEFAULT_SHAPE);
            // The box gets its own measure policy and is opened as a second reusable node inside
            // the column.
            MeasurePolicy boxPolicy = Layouts.boxMeasurePolicy(UiNodeProperties.boxAlignment, false);
            int boxKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, iconBoxBackground);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, boxPolicy);
            NodeUpdates.set(setLocalMap, composer, boxLocalMap);
            // Sets the box key hash through one helper instead of the separate set and
            // updateKeyHash calls used for the column.
            KeyHashes.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, boxModifier);
            ImageVector icon = ComposeResources.icon();
            long tint = ColorRoles.onPrimaryContainer((ColorScheme) composer.consume(colorsKey));
            // The 28.0 icon sits inside the 56.0 box and is tinted onPrimaryContainer, pairing
            // with the box's primaryContainer background.
            Icons.icon(icon, null, SizeModifiers.size(modifier, 28.0F), tint, composer, 432, 0);
            // Closes the box; each startReusableNode in this case must be balanced by its own
            // endNode.
            composer.endNode();
            // A 4.0-high spacer placed as its own column item between the icon box and the title.
            Spacers.spacer(composer, SizeModifiers.height(modifier, 4.0F));
            String title = ComposeResources.stringResource(R.string.install_title, composer);
            CompositionLocal typographyKey = TypographyLocals.LOCAL_TYPOGRAPHY;
            TextStyle titleStyle = ((Typography) composer.consume(typographyKey)).getTitleLarge();
            // The title uses the titleLarge style with FontWeights.titleWeight passed separately.
            Texts.text(title, null, 0L, 0L, FontWeights.titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                  composer, 1572864, 0, 131006);
            String subtitle = ComposeResources.stringResource(R.string.install_subtitle, composer);
            TextStyle subtitleStyle = ((Typography) composer.consume(typographyKey)).getBodyMedium();
            // The subtitle takes the onSurfaceVariant color and the bodyMedium style.
            Texts.text(subtitle, null, ColorRoles.onSurfaceVariant((ColorScheme) composer.consume(colorsKey)), 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
            // Closes the column opened at the start of this case.
            composer.endNode();
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 13: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Builds the same 8.0-spaced column as kind 12, but holding only two texts and no icon
            // box, so a single endNode closes it.
            MeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(
                  new SpacedArrangement(8.0F, true, new ArrangementAlignment((byte) 4)), UiNodeProperties.columnAlignment,
                  composer, 0);
            int keyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            NodeUpdates.set(UiNodeProperties.setMeasurePolicy, composer, columnPolicy);
            NodeUpdates.set(UiNodeProperties.setLocalMap, composer, localMap);
            Integer boxedKeyHash = keyHash;
            NodeUpdates.set(UiNodeProperties.setKeyHash, composer, boxedKeyHash);
            NodeUpdates.updateKeyHash(composer);
            NodeUpdates.set(UiNodeProperties.setModifier, composer, columnModifier);
            // The warning and agent-notice texts share bodyMedium and onSurfaceVariant; both are
            // read again from the composition locals for each text.
            String warning = ComposeResources.stringResource(R.string.install_warning, composer);
            CompositionLocal typographyKey = TypographyLocals.LOCAL_TYPOGRAPHY;
            TextStyle warningStyle = ((Typography) composer.consume(typographyKey)).getBodyMedium();
            CompositionLocal colorsKey = ColorLocals.LOCAL_COLORS;
            Texts.text(warning, null, ColorRoles.onSurfaceVariant((ColorScheme) composer.consume(colorsKey)), 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, warningStyle, composer, 0, 0, 131066);
            String notice = ComposeResources.stringResource(R.string.install_agent_notice, composer);
            TextStyle noticeStyle = ((Typography) composer.consume(typographyKey)).getBodyMedium();
            Texts.text(notice, null, ColorRoles.onSurfaceVariant((ColorScheme) composer.consume(colorsKey)), 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 131066);
            // Closes the only node this case opened.
            composer.endNode();
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 14: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 14 draws the install_copy_logs label.
            Texts.text(ComposeResources.stringResource(R.string.install_copy_logs, composer), null, 0L, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 15: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 15 draws the memory_notice_ok label.
            Texts.text(ComposeResources.stringResource(R.string.memory_notice_ok, composer), null, 0L, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 16: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 16 draws the memory_notice_off label.
            Texts.text(ComposeResources.stringResource(R.string.memory_notice_off, composer), null, 0L, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 17: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 17 draws the mcp_add label.
            Texts.text(ComposeResources.stringResource(R.string.mcp_add, composer), null, 0L, 0L, null, null, 0L, null, 0L,
                  0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 18: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 18 draws the prompts_cancel label.
            Texts.text(ComposeResources.stringResource(R.string.prompts_cancel, composer), null, 0L, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 19: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 19 draws the memory_export label.
            Texts.text(ComposeResources.stringResource(R.string.memory_export, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 20: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 20 draws the chat_pick_model label.
            Texts.text(ComposeResources.stringResource(R.string.chat_pick_model, composer), null, 0L, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 21: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 21 draws the memory_add label.
            Texts.text(ComposeResources.stringResource(R.string.memory_add, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 22: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // The memory_empty text is styled like the install texts, with bodyMedium in
            // onSurfaceVariant.
            String empty = ComposeResources.stringResource(R.string.memory_empty, composer);
            TextStyle emptyStyle = ((Typography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getBodyMedium();
            Texts.text(empty, null, ColorRoles.onSurfaceVariant((ColorScheme) composer.consume(ColorLocals.LOCAL_COLORS)), 0L, null,
                  null, 0L, null, 0L, 0, false, 0, 0, emptyStyle, composer, 0, 0, 131066);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 23: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 23 draws the memory_edit label.
            Texts.text(ComposeResources.stringResource(R.string.memory_edit, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 24: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // The only label here drawn in the scheme's error color, read from LOCAL_COLORS each
            // time the body runs.
            Texts.text(ComposeResources.stringResource(R.string.memory_delete_one, composer), null,
                  ColorRoles.error((ColorScheme) composer.consume(ColorLocals.LOCAL_COLORS)), 0L, null, null, 0L, null, 0L,
                  0, false, 0, 0, null, composer, 0, 0, 262138);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 25: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 25 draws memory_delete; kind 27 draws the same string.
            Texts.text(ComposeResources.stringResource(R.string.memory_delete, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 26: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 26 draws the memory_keep_paused label.
            Texts.text(ComposeResources.stringResource(R.string.memory_keep_paused, composer), null, 0L, 0L, null, null, 0L,
                  null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 27: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Same memory_delete string as kind 25.
            Texts.text(ComposeResources.stringResource(R.string.memory_delete, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      case 28: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            // Kind 28 draws the memory_cancel label, the last explicitly numbered kind.
            Texts.text(ComposeResources.stringResource(R.string.memory_cancel, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      // Catches every kind outside 0 to 28, so an unexpected byte still draws the memory_save
      // label instead of failing.
      default: {
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x11) != 16)) {
            Texts.text(ComposeResources.stringResource(R.string.memory_save, composer), null, 0L, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      }
   }
}
