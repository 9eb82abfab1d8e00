/*
 * Renders one settings row describing a workspace's git state inside a Compose function. The
 * three-argument constructor yields variant 0, whose invoke builds the row itself: a branch-based
 * title, a subtitle for loading, clean, changed or unavailable, a change-count badge and a loading
 * indicator. The four-argument constructor yields variant 1, whose invoke calls
 * Objects2.gitStatusRow with the captured name, status and loading flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import dev.opencode.android.R;

import kotlin.jvm.functions.Function2;

public final class GitStatusLabel implements Function2 {
    /**
     * 0 from the three-argument constructor and 1 from the four-argument one; invoke treats any
     * non-zero value as the delegating case.
     */
    public final byte variant;
    public final VcsStatus status;
    public final boolean loading;
    public final String workspaceName;

    public GitStatusLabel(VcsStatus status, boolean loading, String workspaceName) {
        variant = 0;
        this.status = status;
        this.loading = loading;
        this.workspaceName = workspaceName;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte variant = this.variant;
        Done done = Done.INSTANCE;
        boolean loading = this.loading;
        VcsStatus status = this.status;
        String workspaceName = this.workspaceName;
        switch (variant) {
            case 0:
                {
                    UiComposer composer = new UiComposer((Composer) first);
                    int changed = (Integer) second;
                    // When shouldExecute is false the composer skips to the group end instead of
                    // rebuilding the row.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ImageVector icon = Objects2.gitIcon();
                        Function2 trailing = null;
                        String branch;
                        if (status != null) {
                            branch = status.branch;
                        } else {
                            branch = null;
                        }
                        String title;
                        // Each branch opens a replace group with its own key, even when it emits
                        // nothing, so the composition records which path ran. A status with branch
                        // "main" gives the formatted branch title; no status or no branch gives
                        // the generic git title.
                        if (branch == null) {
                            composer.startReplaceGroup(1234272682);
                            composer.endReplaceGroup(false);
                            title = null;
                        } else {
                            composer.startReplaceGroup(1234272683);
                            title = StringRes.format(R.string.feat_workspace_git_branch, new Object[]{branch}, composer);
                            composer.endReplaceGroup(false);
                        }
                        if (title == null) {
                            title = ComposeStrings.groupString(composer, -791466134, R.string.feat_workspace_git_title,
                                    composer, false);
                        } else {
                            composer.startReplaceGroup(-791469203);
                            composer.endReplaceGroup(false);
                        }
                        int groupKey;
                        int textRes;
                        String subtitle;
                        // No status while loading shows the loading text and no status otherwise
                        // the unavailable text; a status with 0 changes shows the clean text with
                        // the workspace name, and any other count the changes text with arguments
                        // such as (name, 3, 1, 2, 0) for changed, added, modified and deleted.
                        if (status == null && loading) {
                            groupKey = -791462068;
                            textRes = R.string.feat_workspace_git_loading;
                            subtitle = ComposeStrings.groupString(composer, groupKey, textRes, composer, false);
                        } else if (status != null) {
                            int changedFiles = status.changed;
                            if (changedFiles == 0) {
                                composer.startReplaceGroup(-791456204);
                                subtitle = StringRes.format(R.string.feat_workspace_git_clean,
                                        new Object[]{workspaceName}, composer);
                                composer.endReplaceGroup(false);
                            } else {
                                composer.startReplaceGroup(-791453308);
                                subtitle = StringRes.format(R.string.feat_workspace_git_changes,
                                        new Object[]{workspaceName, changedFiles, status.added, status.modified,
                                                status.deleted}, composer);
                                composer.endReplaceGroup(false);
                            }
                        } else {
                            groupKey = -791459280;
                            textRes = R.string.feat_workspace_git_unavailable;
                            subtitle = ComposeStrings.groupString(composer, groupKey, textRes, composer, false);
                        }
                        String badge;
                        // The badge shows status.changed only when it is above 0; setting the
                        // local status to null just reuses the null check below and leaves the
                        // field untouched. A count of 5 gives "5", a count of 0 no badge.
                        if (status != null) {
                            if (status.changed <= 0) {
                                status = null;
                            }
                            if (status != null) {
                                badge = String.valueOf(status.changed);
                            } else {
                                badge = null;
                            }
                        } else {
                            badge = null;
                        }
                        // The trailing slot shows the LOADING indicator while loading and is empty
                        // otherwise, since trailing is never assigned.
                        TextComponents.settingRow(title, null, subtitle, badge, icon, null, false,
                                loading ? Indicators.LOADING : trailing, composer, 0, 226);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            default:
                {
                    UiComposer composer = new UiComposer((Composer) first);
                    // Hands the captured values to gitStatusRow with ComposeFlags.updateChanged(1)
                    // as its changed flags.
                    Objects2.gitStatusRow(workspaceName, status, loading, composer, ComposeFlags.updateChanged(1));
                    return done;
                }
        }
    }

    public GitStatusLabel(String workspaceName, VcsStatus status, boolean loading, int flags) {
        variant = 1;
        this.workspaceName = workspaceName;
        this.status = status;
        this.loading = loading;
    }
}
