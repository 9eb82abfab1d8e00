/*
 * Gathers five equality helpers under different names, each giving the same answer through
 * Intrinsics.areEqual, plus three UI entry points that only forward: the workspace screen, the git
 * icon lookup and the git status row. The class keeps no state, so its methods stand alone and can
 * be called in any order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality helpers; each hands on to Intrinsics.areEqual. */
public final class Objects2 {
    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
    public static boolean m(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
    public static boolean sameAs(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** The workspace screen (ScreenContentLambda case 4); hands on to WorkspaceScreenKt. */
    public static void WorkspaceScreen(WorkspaceState state, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onImport,
            kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function0 onLoad, kotlin.jvm.functions.Function0 onClearMessage,
            kotlin.jvm.functions.Function2 readText, kotlin.jvm.functions.Function1 onOpenFolder, kotlin.jvm.functions.Function0 onUp,
            kotlin.jvm.functions.Function2 onClone, kotlin.jvm.functions.Function0 onStopClone, kotlin.jvm.functions.Function0 onDismissClone,
            androidx.compose.runtime.Composer composer, int changed) {
        // The trailing 0 is one more int than this wrapper receives, and this wrapper always
        // passes 0 for it.
        WorkspaceScreenKt.WorkspaceScreen(state, onBack, onImport, onDelete, onLoad, onClearMessage, readText, onOpenFolder, onUp, onClone,
                onStopClone, onDismissClone, composer, changed, 0);
    }

    /**
     * This is a static two-argument overload, so it sits beside the inherited instance
     * equals(Object) without replacing it.
     */
    public static boolean equals(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** The git row's icon. */
    public static androidx.compose.ui.graphics.vector.ImageVector gitIcon() {
        // Reads the outlined AccountTree vector from the Icons.Outlined singleton on every call.
        return androidx.compose.material.icons.outlined.AccountTreeKt.getAccountTree(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
    }

    /** The workspace settings' git row (GitStatusLabel variant 0 draws it). */
    public static void gitStatusRow(String workspaceName, VcsStatus status, boolean loading, UiComposer composer, int changed) {
        // A new GitStatusLabel is built on each call and invoked at once with the raw Composer
        // taken out of UiComposer. Its arguments run status, loading, name, which differs from
        // this method's order.
        new GitStatusLabel(status, loading, workspaceName).invoke(composer.composer, changed);
    }
}
