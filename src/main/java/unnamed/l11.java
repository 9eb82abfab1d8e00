package unnamed;

import androidx.compose.runtime.Composer;

/** The composer (ComposerImpl) under its merged name, with the merged names of the members SessionSettingsContent calls. */
public final class l11 {
    public final Composer composer;
    /**
     * The key hash (T, as the unsigned value whose Long.hashCode is the hash) and whether nodes are being inserted (S), as
     * they stand where the wrapper is made: the settings bodies' inlined rows read them.
     */
    public final long T;
    public final boolean S;

    public l11(Composer composer) {
        this.composer = composer;
        this.T = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
        this.S = composer.getInserting();
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
    }

    /** currentCompositionLocalMap */
    public ih2 l() {
        return new ih2(composer.getCurrentCompositionLocalMap());
    }

    /** startReusableNode() */
    public void a0() {
        composer.startReusableNode();
    }

    /** createNode(factory) */
    public void k(wf1 factory) {
        composer.createNode((kotlin.jvm.functions.Function0) factory.value);
    }

    /** useNode() */
    public void k0() {
        composer.useNode();
    }

    /** consume(local); the theme's typography and colours come back as tr3 and s20, whose fields the bodies read. */
    public Object j(un0 local) {
        Object value = composer.consume((androidx.compose.runtime.CompositionLocal) local.value);
        if (value instanceof androidx.compose.material3.Typography) {
            return new tr3((androidx.compose.material3.Typography) value);
        }
        if (value instanceof androidx.compose.material3.ColorScheme) {
            return new s20((androidx.compose.material3.ColorScheme) value);
        }
        return value;
    }

    /** changed(value) */
    public boolean f(Object value) {
        return composer.changed(value);
    }

    /** changedInstance(value) */
    public boolean h(Object value) {
        return composer.changedInstance(value);
    }

    /** rememberedValue() */
    public Object L() {
        return composer.rememberedValue();
    }

    /** updateRememberedValue(value) */
    public void h0(Object value) {
        composer.updateRememberedValue(value);
    }

    /** startReplaceGroup(key) */
    public void X(int key) {
        composer.startReplaceGroup(key);
    }

    /** endNode() for a node (isNode), else endReplaceGroup() */
    public void p(boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }

    /** shouldExecute(parametersChanged, flags): the body runs unless the composer is skipping an unchanged group. */
    public boolean O(int flags, boolean parametersChanged) {
        return ComposerSentinels.shouldExecute(composer, flags, parametersChanged);
    }

    /** skipToGroupEnd() */
    public void R() {
        composer.skipToGroupEnd();
    }
}
