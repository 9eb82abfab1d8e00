package unnamed;

import java.util.LinkedHashMap;

/** Renders one stored credential as a row: provider name, credential kind and a remove button. */
public final class AccountSignInContent implements Lambda3 {
    public final CredentialInfo credential;
    public final LinkedHashMap providerNames;
    public final ActionTarget target;

    public AccountSignInContent(CredentialInfo credential, LinkedHashMap providerNames, ActionTarget target) {
        this.credential = credential;
        this.providerNames = providerNames;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o3) {
        VerticalScope scope = (VerticalScope) o;
        UiComposer composer = (UiComposer) o1;
        int intValue = ((Number) o3).intValue();
        scope.getClass();
        // When shouldRender is false the whole row is skipped through skipToGroupEnd. Every node
        // started below must therefore be closed inside this branch.
        if (composer.shouldRender(intValue & 1, (intValue & 0x11) != 16)) {
            // Padding is 12 on the start side and 8 at the top and bottom. The end side is 0.
            UiModifier padded = CommonUtils.paddingWithDefaults(EmptyModifier.instance, 12.0F, 8.0F, 0.0F, 8.0F, 4);
            VerticalAlignment alignment = UiConstants.centerVertically;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.start, alignment, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap locals = composer.currentLocals();
            UiModifier rowModifier = ModifierMaterializer.materialize(composer, padded);
            UiNodeCompanion.instance.getClass();
            composer.startNode();
            // A new node is built only while the composer is inserting. On recomposition the
            // existing node is reused, and the setters below update it in place.
            boolean inserting = composer.inserting;
            NodeConstructor constructor = LayoutNodes.constructor;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.reuseNode();
            }
            NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = UiConstants.setLocals;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            NodeUpdater.set(setModifier, composer, rowModifier);
            // Weight 1 with fill lets the text column take the width left over after the remove
            // button.
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, UiConstants.start, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = ModifierMaterializer.materialize(composer, weight);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.reuseNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            MiscHelpers.applyCompositeKeyHash(columnHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnModifier);
            CredentialInfo credential = this.credential;
            String providerId = credential.providerId;
            String detail = credential.detail;
            // A provider id that is missing from the map falls back to the raw id as the title.
            String providerName = (String) providerNames.get(providerId);
            String title = providerName == null ? credential.providerId : providerName;
            CompositionLocalKey typography = TypographyLocals.localTypography;
            TextComponent.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((AppTypography) composer.consume(typography)).titleSmall, composer, 0, 0, 131070);
            String kindLabel = credential.type;
            // String switch on the credential type, compiled to hash comparisons
            int kindHash = kindLabel.hashCode();
            // Any type other than "oauth", "key" or "external" is shown unchanged.
            if (kindHash != -1820761141) {
                if (kindHash != 106079) {
                    if (kindHash == 105516695 && kindLabel.equals("oauth")) {
                        kindLabel = "Account sign-in";
                    }
                } else if (kindLabel.equals("key")) {
                    kindLabel = "API key";
                }
            } else if (kindLabel.equals("external")) {
                kindLabel = "External credentials";
            }
            StringBuilder builder = new StringBuilder(kindLabel);
            // A blank detail is left out. For example, type "key", detail "work" and active give
            // "API key · work · active".
            if (!TextUtil.isBlank(detail)) {
                builder.append(" \u00b7 ".concat(detail));
            }
            if (credential.active) {
                builder.append(" \u00b7 active");
            }
            String subtitle = builder.toString();
            TextStyleSpec captionStyle = ((AppTypography) composer.consume(typography)).bodySmall;
            TextComponent.text(subtitle, null, ((ColorPalette) composer.consume(ColorLocals.localColorScheme)).mutedText,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            // This closes the text column. The endGroup further down closes the outer row.
            composer.endGroup(true);
            // The remove action is rebuilt only when the credential changes or on first
            // composition. Otherwise the remembered lambda is reused.
            boolean changed = composer.changed(credential);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerMarkers.empty) {
                ActionTarget target = this.target;
                remembered = new ActionLambda(credential, target, (byte) 9);
                composer.updateRememberedValue(remembered);
            }
            Widgets.iconButton((Lambda0) remembered, null, false, null, null, null, SharedHelpers.iconButtonContent,
                    composer, 805306368, 510);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
