package unnamed;

import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

/** collectAsState() under its merged name. */
public final class qv0 {
    /** The Folder icon (the workspace files row). */
    public static d81 B() {
        return new d81(androidx.compose.material.icons.outlined.FolderKt.getFolder(androidx.compose.material.icons.Icons.Outlined.INSTANCE));
    }

    public static State t(StateFlow flow, l11 composer) {
        return TextBoundaryFinder.collectAsState(flow, composer.composer);
    }
}
