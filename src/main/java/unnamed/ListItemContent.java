/*
 * Both branches share one shape: they fold the caller's change flags and composer checks on the
 * scope and index into a dirty mask. Then they either render the element at that index from the
 * shared list or skip to the group end. The state is cast to ItemListState in both branches.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Item content for a lazy list (the chat's changes sheet). Kind 0 renders a FileDiff card; any other kind renders a
 * header row: one of the diff scopes to pick.
 */
public final class ListItemContent implements Function4 {
    public final byte kind;
    public final ArrayList items;
    /**
     * Shared by every item of one list; any object other than an ItemListState throws
     * ClassCastException once an item is composed.
     */
    public final Object state;

    public ListItemContent(ArrayList items, Object state, byte kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                LazyItemScope sectionScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = new Composer((androidx.compose.runtime.Composer) composerArg);
                int changedFlags = ((Number) flagsArg).intValue();
                int dirty;
                // The flags give each argument a bit pair: 6 masks the scope and 48 the index.
                // Only a pair left at zero makes the composer compare the value, setting 4 or 32
                // when it changed and 2 or 16 when it did not.
                if ((changedFlags & 6) == 0) {
                    dirty = (composer.changed(sectionScope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    dirty = dirty | (composer.changed(index) ? 32 : 16);
                }
                // Example: flags 0, an unchanged scope and a changed index give dirty 2 | 32 = 34,
                // and 34 & 147 = 2, so the second argument is true. Flags 146 leave dirty at 146,
                // and the second argument is false.
                if (composer.O(dirty & 1, (dirty & 147) != 146)) {
                    FileDiff fileDiff = (FileDiff) this.items.get(index);
                    composer.startReplaceGroup(-2002761864);
                    // The second argument is true only when the state's list holds exactly one
                    // element.
                    DiffViews.renderDiffCard(fileDiff, ((ItemListState) this.state).items.size() == 1, composer, 0);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope sectionScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = new Composer((androidx.compose.runtime.Composer) composerArg);
                int changedFlags = ((Number) flagsArg).intValue();
                int dirty;
                if ((changedFlags & 6) == 0) {
                    dirty = (composer.changed(sectionScope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    dirty = dirty | (composer.changed(index) ? 32 : 16);
                }
                if (composer.O(dirty & 1, (dirty & 147) != 146)) {
                    DiffScope itemModel = (DiffScope) this.items.get(index);
                    composer.startReplaceGroup(259944886);
                    // Each header wraps its DiffScope and the shared state in an ItemContentLambda
                    // of kind 7, passed to renderHeader through a composable lambda.
                    HeaderKt.renderHeader(null, CloneIcons.composableLambda(275741314, new ItemContentLambda(itemModel, (ItemListState) this.state, (byte) 7), composer), composer, 48);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
