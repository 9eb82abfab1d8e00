package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** The layout node factory (ComposeUiNode.Constructor) under its merged name. */
public final class oj1 {
    public static final wf1 X = new wf1(ComposeUiNode.Companion.getConstructor());
}
