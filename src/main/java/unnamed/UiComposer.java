package unnamed;

import androidx.compose.runtime.Composer;

/** The composer under the git row's name, with the members it calls there. */
public class UiComposer {
    public final Composer composer;
    /** The key hash and whether new nodes are being inserted, as they stand after the last group this wrapper started. */
    public long compoundKeyHash;
    public boolean inserting;

    public UiComposer(Composer composer) {
        this.composer = composer;
        refresh();
    }

    public void refresh() {
        this.compoundKeyHash = composer.getCompoundKeyHash();
        this.inserting = composer.getInserting();
    }

    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return ComposerSentinels.shouldExecute(composer, flags, parametersChanged);
    }

    public void startReplaceGroup(int key) {
        composer.startReplaceGroup(key);
        refresh();
    }

    public void endReplaceGroup(boolean unused) {
        composer.endReplaceGroup();
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
    }

    /** shouldExecute under its merged name (ListItemContent). */
    public boolean O(int flags, boolean parametersChanged) {
        return shouldExecute(flags, parametersChanged);
    }

    public boolean shouldRender(int flags, boolean parametersChanged) {
        return shouldExecute(flags, parametersChanged);
    }

    public Object consume(androidx.compose.runtime.CompositionLocal local) {
        return composer.consume(local);
    }

    /** Closes the node (isNode) or the replace group opened last. */
    public void endGroup(boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        refresh();
    }

    public void startNode() {
        composer.startReusableNode();
        refresh();
    }

    public void createNode(kotlin.jvm.functions.Function0 factory) {
        composer.createNode(factory);
    }

    public void reuseNode() {
        composer.useNode();
    }

    /** The chat onboarding header's names for the same node calls (ChatOnboardingContent). */
    public LocalValueMap currentLocalMap() {
        return new LocalValueMap(composer.getCurrentCompositionLocalMap());
    }

    public void startReusableNode() {
        composer.startReusableNode();
        refresh();
    }

    public void useNode() {
        composer.useNode();
    }

    public void end(boolean isNode) {
        endGroup(isNode);
    }

    /** The theme's colours and text styles, as ChatOnboardingContent reads them. */
    public Object consume(LocalPrefs local) {
        return new LocalConfig((androidx.compose.material3.ColorScheme) composer.consume(LocalPrefs.KEY));
    }

    /** The chat body's names for the composer calls (ChatScreenContent). */
    public boolean changed(Object value) {
        return composer.changed(value);
    }

    public boolean changedInstance(Object value) {
        return composer.changedInstance(value);
    }

    public boolean changedBoolean(boolean value) {
        return composer.changed(value);
    }

    public void startGroup(int key) {
        composer.startReplaceGroup(key);
        refresh();
    }

    public void insertNode(kotlin.jvm.functions.Function0 factory) {
        composer.createNode(factory);
    }

    public Object rememberedValue() {
        return composer.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        composer.updateRememberedValue(value);
    }

    public Object consume(LocalThemeColors local) {
        return new ThemeColors((androidx.compose.material3.Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography()));
    }
}
