/*
 * Works as the content lambda of a lazy-list item. When the changed bits allow it to run, it emits
 * a padded row node containing a weighted column with a title text and a subtitle text, followed
 * by an icon button; otherwise it skips the whole group. The title is looked up by integration id
 * in providerNames and falls back to the id itself. The subtitle joins a readable type label, the
 * credential label and an active marker. The button's click lambda is remembered and keyed on the
 * credential.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import dev.opencode.android.model.CredentialSummary;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/** Renders one stored credential as a row: provider name, credential kind and a remove button. */
public final class AccountSignInContent implements Function3 {
    /**
     * Supplies the integration id, label, type and active flag read during composition.
     */
    public final CredentialSummary credential;
    /**
     * Maps integration ids to display names; an id that is not in the map is shown as is.
     */
    public final LinkedHashMap providerNames;
    /**
     * Passed with the credential into the remembered click action.
     */
    public final Function1 target;

    public AccountSignInContent(CredentialSummary credential, LinkedHashMap providerNames, Function1 target) {
        this.credential = credential;
        this.providerNames = providerNames;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o3) {
        LazyItemScope scope = (LazyItemScope) o;
        Composer composer = (Composer) o1;
        int intValue = ((Number) o3).intValue();
        // Only checks that the item scope is not null, since the scope itself is not used.
        scope.getClass();
        // Bit 0 of the changed int is passed as the force bit. The second argument is false only
        // when the masked bits equal exactly 0x10: for example, 0x10 gives false, while 0x11 or 0
        // give true.
        if (ComposerSentinels.shouldExecute(composer, intValue & 1, (intValue & 0x11) != 16)) {
            Modifier padded = LayoutShims.padding(Modifier.Companion, 12.0F, 8.0F, 0.0F, 8.0F);
            Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
            // Children are packed from the start and centered vertically within the row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            // Opens the row node, which stays open until the final endNode so that the column and
            // the button become its children.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // On first composition a new layout node is created; on later passes the existing node
            // is reused in place.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            uv0.D(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            uv0.D(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            uv0.D(setKeyHash, composer, keyHash);
            uv0.A(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            uv0.D(setModifier, composer, rowModifier);
            // A weight of 1 with fill set makes the column take all the row width the button
            // leaves, so long text cannot push the button out.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weight);
            // Opens the column node inside the row, because the row has not been ended yet.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The same setters used for the row are applied to the new column node, in the same
            // order, with the column's own values.
            uv0.D(setMeasurePolicy, composer, columnPolicy);
            uv0.D(setLocals, composer, columnLocals);
            uv0.D(setKeyHash, composer, columnHash);
            uv0.D(setModifier, composer, columnModifier);
            CredentialSummary credential = this.credential;
            String providerId = credential.getIntegrationID();
            String detail = credential.getLabel();
            String providerName = (String) providerNames.get(providerId);
            // A missing map entry falls back to the raw id, for example id "x" with no entry gives
            // the title "x".
            String title = providerName == null ? credential.getIntegrationID() : providerName;
            CompositionLocal typography = TypographyKt.getLocalTypography();
            TextComposables.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(typography)).getTitleSmall(), composer, 0, 0, 131070);
            String kindLabel = credential.getType();
            // String switch on the credential type, compiled to hash comparisons
            int kindHash = kindLabel.hashCode();
            // Maps "oauth" to "Account sign-in", "key" to "API key" and "external" to "External
            // credentials". Any other type, or a hash match that fails the equals check, is shown
            // unchanged.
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
            // The label is appended after a middle dot only when it is not blank. For example,
            // type "key", label "work" and active gives "API key · work · active".
            if (!StringsKt.isBlank(detail)) {
                builder.append(" \u00b7 ".concat(detail));
            }
            if (credential.getActive()) {
                builder.append(" \u00b7 active");
            }
            String subtitle = builder.toString();
            TextStyle captionStyle = ((Typography) composer.consume(typography)).getBodySmall();
            // The subtitle uses the onSurfaceVariant color from the scheme read through
            // LocalPrefs.KEY, in the body-small style.
            TextComposables.text(subtitle, null, LayoutShims.onSurfaceVariant((ColorScheme) composer.consume(LocalPrefs.KEY)),
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            // Closes the column, so the icon button that follows becomes the row's next child.
            composer.endNode();
            // The action is keyed only on the credential: when only the target function changes,
            // the stored action keeps the target it captured earlier.
            boolean changed = composer.changed(credential);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerSentinels.EMPTY) {
                Function1 target = this.target;
                remembered = new ActionLambda(credential, target, (byte) 9);
                composer.updateRememberedValue(remembered);
            }
            AppComposables.iconButton((Function0) remembered, Modifier.Companion, false, null, null, SharedComposables.closeIcon,
                    composer, 805306368, 510);
            // Closes the row node opened at the start.
            composer.endNode();
        } else {
            // When execution is not needed, the whole row group is kept from the previous pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
