/*
 * Draws one of six settings contents from one callable class. Each constructor fixes caseIndex and
 * spreads its arguments over the same eight shared fields, and g casts those fields back to the
 * types that constructor received before drawing. Case 2 is handled by driveContent, which builds
 * the Drive back-up, folder, restore and disconnect rows from a UiState. Cases 0 and 5 lay out the
 * memory card and the workspace and storage list inline, while cases 1, 3 and 4 pass their fields
 * on to TextComponents.optionGroup, SectionScreens.section and ActionGroupScreens.actionGroup. The
 * field names do not describe their contents, so the slot each constructor writes must match the
 * cast g applies for that caseIndex, or g throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import androidx.compose.ui.Modifier;

import dev.opencode.android.R;
import dev.opencode.android.model.ModelRef;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import kotlin.Unit;

/**
 * Composable lambda shared by several settings screens; {@link #caseIndex} selects which content it renders.
 */
public final class SettingsScreenContent implements t01 {
    /**
     * Each constructor sets this to a value from 0 to 5. g switches on it, and every value other
     * than 0 to 4 goes to the default branch, which the constructor taking onOpenFiles reaches by
     * storing 5.
     */
    public final byte caseIndex;
    /**
     * Holds the main input for each case: a UiState for Drive, MemoryStats for memory, the title
     * String for the option group, a SectionSpec, an ActionGroup, or the onOpenFiles callback for
     * case 5.
     */
    public final Object state;
    /**
     * Typed b11, so every value a constructor stores here (e01 callbacks in most cases, a t01 in
     * cases 0 and 1) must be assignable to b11. g casts it back to the narrower type for each
     * case.
     */
    public final b11 handler;
    /**
     * Only case 0 stores an Android Context here. The other cases reuse the slot for the
     * chat-folder callback, the confirm or edit callback, the Drive callback, or the option
     * group's subtitle.
     */
    public final Object context;
    /**
     * Holds the restore dialog state only in the Drive case. Other cases keep the enabled state,
     * the options list, the reset or copy callback, or the storage dialog state here.
     */
    public final Object onRestore;
    /**
     * Holds the disconnect dialog only in case 2. Case 5 keeps the nullable Drive account name
     * here, and case 1 keeps its icon.
     */
    public final Object onDisconnect;
    /**
     * Typed b11 like handler. It holds p01 callbacks in cases 0, 1, 2 and 3 and e01 callbacks in
     * cases 4 and 5, which g recasts.
     */
    public final b11 onAction;
    /**
     * Holds a callback, the option-group modifier, or, in case 5, the nullable StorageInfo whose
     * presence controls the storage row.
     */
    public final Object onOpen;

    /**
     * Drive section constructor. onOpenChatFolder goes into context and onOpenBackupFolder into
     * onOpen, matching the casts at the start of driveContent; swapping either slot would open the
     * wrong folder.
     */
    public SettingsScreenContent(UiState uiState,
                                 e01 onBackUp,
                                 p01 onOpenFolder,
                                 p01 onOpenBackupFolder,
                                 p01 onOpenChatFolder,
                                 x12 restoreDialog,
                                 x12 disconnectDialog) {
        this.caseIndex = 2;
        this.state = uiState;
        this.handler = onBackUp;
        this.onAction = onOpenFolder;
        this.onOpen = onOpenBackupFolder;
        this.context = onOpenChatFolder;
        this.onRestore = restoreDialog;
        this.onDisconnect = disconnectDialog;
    }

    // Google Drive backup and restore section.
    private final Object driveContent(Object composerArg, Object changedArg) {
        // Recovers the Drive arguments from the shared fields. Each cast depends on the slot
        // chosen by the first constructor, not on the field's name.
        UiState uiState = (UiState) this.state;
        e01 onBackUp = (e01) this.handler;
        p01 onOpenFolder = (p01) this.onAction;
        p01 onOpenBackupFolder = (p01) this.onOpen;
        p01 onOpenChatFolder = (p01) this.context;
        x12 restoreDialog = (x12) this.onRestore;
        x12 disconnectDialog = (x12) this.onDisconnect;
        l11 composer = (l11) composerArg;
        int changed = (Integer) changedArg;
        // The body runs only when composer.O returns true for bit 0 of changed and for whether its
        // low two bits differ from 2 (for example, changed = 2 passes false as the second
        // argument). Otherwise skipToGroupEnd is called, and Unit is still returned.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            d81 backUpIcon = ie1.A();
            String backUpTitle = tv0.x(R.string.drive_back_up_now, composer);
            composer.X(-1669303316);
            // A non-null progress means a Drive transfer is running. It decides the back-up row's
            // subtitle and its trailing indicator, and, when restoring, the restore row's subtitle
            // as well.
            TransferProgress progress = uiState.progress;
            long lastBackupAt = uiState.lastBackupAt;
            // Stays null, so the restore row gets no click action, unless isBusy() is false
            // further down.
            e01 onRestoreClick = null;
            String backUpSubtitle;
            // With no transfer running, the subtitle is built from the last backup summary and the
            // last backup time, either of which may be missing.
            if (progress == null) {
                composer.X(1211314959);
                composer.p(false);
                SyncTotals summary = uiState.backupSummary;
                if (summary == null) {
                    composer.X(1211851166);
                    composer.p(false);
                    backUpSubtitle = null;
                } else {
                    composer.X(1211851167);
                    int chats = summary.chats;
                    int files = summary.files;
                    int unchanged = summary.unchanged;
                    int updated = summary.updated;
                    int uploaded = summary.uploaded;
                    List failures = summary.failures;
                    // The failure count is shown only when the failures list is non-empty; in that
                    // case drive_summary_failed is used with the list size as a fourth argument.
                    if (failures.isEmpty()) {
                        composer.X(1493416759);
                        // The argument order uploaded, updated, unchanged must match the
                        // placeholder order of drive_summary.
                        backUpSubtitle = tv0.y(R.string.drive_summary, new Object[]{uploaded, updated, unchanged}, composer);
                        composer.p(false);
                    } else {
                        composer.X(1493529723);
                        Object[] args = new Object[4];
                        args[0] = uploaded;
                        args[1] = updated;
                        args[2] = unchanged;
                        args[3] = failures.size();
                        backUpSubtitle = tv0.y(R.string.drive_summary_failed, args, composer);
                        composer.p(false);
                    }
                    // The files and chats parts are appended with a middle-dot separator only when
                    // their counts are positive. For example, uploaded 3, updated 1, unchanged 5,
                    // files 2 and chats 0 give the summary text, then " · " and the files text,
                    // with no chats part.
                    if (files > 0) {
                        composer.X(1493706857);
                        backUpSubtitle = backUpSubtitle + " \u00b7 " + tv0.y(R.string.drive_summary_files, new Object[]{files}, composer);
                        composer.p(false);
                    } else {
                        composer.X(1493798989);
                        composer.p(false);
                    }
                    if (chats > 0) {
                        composer.X(1493857362);
                        // chats and summary.messages fill the two placeholders of
                        // drive_summary_chats, in that order.
                        backUpSubtitle = backUpSubtitle + " \u00b7 " + tv0.y(R.string.drive_summary_chats, new Object[]{chats, summary.messages}, composer);
                        composer.p(false);
                    } else {
                        composer.X(1493971752);
                        composer.p(false);
                    }
                    composer.p(false);
                }
                // A lastBackupAt of 0 means no backup time is recorded. The value built from
                // drive_back_up_never replaces the subtitle only when there is also no summary;
                // otherwise the summary stands alone.
                if (lastBackupAt == 0L) {
                    composer.X(1211909912);
                    if (backUpSubtitle == null) {
                        backUpSubtitle = ld2.k(composer, 2117304408, R.string.drive_back_up_never, composer, false);
                    } else {
                        composer.X(2117304067);
                        composer.p(false);
                    }
                    composer.p(false);
                    composer.p(false);
                } else {
                    composer.X(1211969494);
                    composer.p(false);
                    Object[] args = new Object[1];
                    // java.util.Date reads lastBackupAt as epoch milliseconds, and the formatter
                    // writes it in the default locale with a medium date and a short time.
                    args[0] = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(lastBackupAt));
                    String lastLine = tv0.y(R.string.drive_back_up_last, args, composer);
                    // The last-backup line always comes first. With a summary, the result reads
                    // last-backup text, " · ", then the summary text built above.
                    if (backUpSubtitle == null) {
                        backUpSubtitle = lastLine;
                    } else {
                        backUpSubtitle = lastLine + " \u00b7 " + backUpSubtitle;
                    }
                    composer.p(false);
                }
            } else {
                // During a transfer the subtitle reports done out of total. A total of 0 selects
                // the preparing or starting text with no counts; done 4 and total 10 fill the
                // progress string with 4 and 10.
                int done = progress.done;
                int total = progress.total;
                composer.X(1211314960);
                // While a restore runs, the back-up row also uses the restore wording, so both
                // rows show the same restore progress.
                if (progress.restoring) {
                    composer.X(-1486174537);
                    if (total == 0) {
                        backUpSubtitle = ld2.k(composer, -1486134237, R.string.drive_restore_preparing, composer, false);
                    } else {
                        composer.X(-1486047995);
                        backUpSubtitle = tv0.y(R.string.drive_restore_progress, new Object[]{done, total}, composer);
                        composer.p(false);
                    }
                    composer.p(false);
                    composer.p(false);
                } else {
                    composer.X(-1485932365);
                    composer.p(false);
                    if (total == 0) {
                        backUpSubtitle = ld2.k(composer, -1485889554, R.string.drive_progress_start, composer, false);
                    } else {
                        composer.X(-1485814379);
                        backUpSubtitle = tv0.y(R.string.drive_progress, new Object[]{done, total}, composer);
                        composer.p(false);
                    }
                    composer.p(false);
                }
                composer.p(false);
            }
            // No back-up action while another Drive operation is running.
            if (uiState.isBusy()) {
                onBackUp = null;
            }
            // The trailing indicator is passed only while progress is non-null. onBackUp was
            // nulled above while busy, so the row receives null as its action in that state.
            TextComponents.settingsRow(backUpTitle, null, backUpSubtitle, null, backUpIcon, onBackUp, false,
                    progress == null ? null : DriveSingletons.progressIndicator, composer, 0, 202);
            // Each of the three folder rows appears only when its URL is non-null, and each is
            // preceded by its own divider. With all three URLs null, the back-up row is followed
            // directly by the divider before the restore row.
            String folderUrl = uiState.folderUrl;
            Object empty = s60.a;
            if (folderUrl == null) {
                composer.X(450074253);
                composer.p(false);
            } else {
                composer.X(450074254);
                TextComponents.divider(0, composer);
                d81 folderIcon = ut0.y();
                String title = tv0.x(R.string.drive_open_folder, composer);
                String body = tv0.x(R.string.drive_open_folder_body, composer);
                // Both checks run because | does not short-circuit. The object returned by L is
                // kept only when neither the callback nor the URL is reported changed and it is
                // not the s60.a marker; otherwise a new OpenFolderHandler is built and passed to
                // h0.
                boolean keysChanged = composer.f(onOpenFolder) | composer.f(folderUrl);
                Object remembered = composer.L();
                if (keysChanged || remembered == empty) {
                    // Each folder row passes its own byte tag (5, 6 or 7 below) together with its
                    // callback and URL to the same OpenFolderHandler class.
                    remembered = new OpenFolderHandler(onOpenFolder, folderUrl, (byte) 5);
                    composer.h0(remembered);
                }
                TextComponents.settingsRow(title, null, body, null, folderIcon, (e01) remembered, false, null, composer, 0, 458);
                composer.p(false);
            }
            String backupFolderUrl = uiState.backupFolderUrl;
            if (backupFolderUrl == null) {
                composer.X(450592697);
                composer.p(false);
            } else {
                composer.X(450592698);
                TextComponents.divider(0, composer);
                d81 folderIcon = ut0.y();
                String title = tv0.x(R.string.drive_open_backup_folder, composer);
                String body = tv0.x(R.string.drive_open_backup_folder_body, composer);
                // Same reuse rule as the folder row above, with the backup-folder callback and its
                // URL as the two checked values.
                boolean keysChanged = composer.f(onOpenBackupFolder) | composer.f(backupFolderUrl);
                Object remembered = composer.L();
                if (keysChanged || remembered == empty) {
                    remembered = new OpenFolderHandler(onOpenBackupFolder, backupFolderUrl, (byte) 6);
                    composer.h0(remembered);
                }
                TextComponents.settingsRow(title, null, body, null, folderIcon, (e01) remembered, false, null, composer, 0, 458);
                composer.p(false);
            }
            String chatFolderUrl = uiState.chatFolderUrl;
            if (chatFolderUrl == null) {
                composer.X(451128191);
                composer.p(false);
            } else {
                composer.X(451128192);
                TextComponents.divider(0, composer);
                d81 folderIcon = ut0.y();
                String title = tv0.x(R.string.drive_open_chat_folder, composer);
                String body = tv0.x(R.string.drive_open_chat_folder_body, composer);
                // Same reuse rule again, checked against the chat-folder callback and its URL; the
                // handler is built with tag 7.
                boolean keysChanged = composer.f(onOpenChatFolder) | composer.f(chatFolderUrl);
                Object remembered = composer.L();
                if (keysChanged || remembered == empty) {
                    remembered = new OpenFolderHandler(onOpenChatFolder, chatFolderUrl, (byte) 7);
                    composer.h0(remembered);
                }
                TextComponents.settingsRow(title, null, body, null, folderIcon, (e01) remembered, false, null, composer, 0, 458);
                composer.p(false);
            }
            TextComponents.divider(0, composer);
            // The icon is built only while the static field read here is null, and is then written
            // back to it, so later calls reuse the same instance instead of rebuilding the path.
            d81 restoreIcon = d31.u0;
            if (restoreIcon == null) {
                // The builder is named Outlined.CloudDownload with a 24 by 24 size and viewport.
                // The path commands that follow must stay in this order, because each continues
                // from the point the previous one reached.
                c81 builder = new c81("Outlined.CloudDownload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = zu3.a;
                dc3 fill = new dc3(n20.b);
                u41 path = ld2.f(19.35f, 10.04f);
                path.b(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                path.b(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f);
                path.b(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f);
                path.c(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                path.e(13.0f);
                path.c(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                path.c(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                path.a();
                path.h(19.0f, 18.0f);
                path.f(6.0f, 18.0f);
                path.c(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f);
                path.c(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f);
                path.g(1.07f, -0.11f);
                path.g(0.5f, -0.95f);
                path.b(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f);
                path.c(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f);
                path.g(0.3f, 1.5f);
                path.g(1.53f, 0.11f);
                path.c(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f);
                path.c(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f);
                path.a();
                path.h(13.45f, 10.0f);
                path.e(-2.9f);
                path.n(3.0f);
                path.f(8.0f, 13.0f);
                path.g(4.0f, 4.0f);
                path.g(4.0f, -4.0f);
                path.e(-2.55f);
                path.a();
                c81.a(builder, path.a, fill);
                restoreIcon = builder.b();
                d31.u0 = restoreIcon;
            }
            String restoreTitle = tv0.x(R.string.drive_restore, composer);
            composer.X(1105412988);
            // Only a running restore replaces the restore row's subtitle.
            if (progress == null || !progress.restoring) {
                // Nulling progress drops a back-up transfer for the restore row only. progress is
                // not read after the restore subtitle, so the back-up row above is unaffected.
                progress = null;
            }
            String restoreSubtitle;
            if (progress == null) {
                composer.X(1844165905);
                composer.p(false);
                // With no restore running, the subtitle shows the last restore summary, or the
                // value built from drive_restore_body when no summary exists.
                ChatSnapshot restoreSummary = uiState.restoreSummary;
                if (restoreSummary == null) {
                    restoreSubtitle = ld2.k(composer, 1844441620, R.string.drive_restore_body, composer, false);
                } else {
                    int chats = restoreSummary.chats;
                    int files = restoreSummary.files;
                    List failures = restoreSummary.failures;
                    composer.X(1444970787);
                    composer.p(false);
                    // All restored non-chat records are added into one count; for example, 120
                    // messages, 3 settings, 2 prompts, 1 folder and 4 memories give 130.
                    int items = restoreSummary.messages + restoreSummary.settings + restoreSummary.prompts + restoreSummary.folders + restoreSummary.memories;
                    if (failures.isEmpty()) {
                        composer.X(1844632766);
                        // Placeholders receive files, items and chats in that order. The failed
                        // variant adds the failure list size as a fourth value.
                        restoreSubtitle = tv0.y(R.string.drive_restore_summary, new Object[]{files, items, chats}, composer);
                        composer.p(false);
                    } else {
                        composer.X(1844744955);
                        restoreSubtitle = tv0.y(R.string.drive_restore_summary_failed, new Object[]{files, items, chats, failures.size()}, composer);
                        composer.p(false);
                    }
                }
            } else {
                // Here progress is known to be a restore, so only its total and done values
                // matter; a total of 0 selects the preparing text.
                int total = progress.total;
                composer.X(1844165906);
                if (total == 0) {
                    restoreSubtitle = ld2.k(composer, -172802239, R.string.drive_restore_preparing, composer, false);
                } else {
                    composer.X(-172723933);
                    restoreSubtitle = tv0.y(R.string.drive_restore_progress, new Object[]{progress.done, total}, composer);
                    composer.p(false);
                }
                composer.p(false);
            }
            composer.p(false);
            // While busy, onRestoreClick stays null. Otherwise the ActionHandler built from
            // restoreDialog with tag 2 is taken from L, and a new one is created and passed to h0
            // only when L returns the s60.a marker.
            if (uiState.isBusy()) {
                composer.X(451926596);
            } else {
                composer.X(451938067);
                Object remembered = composer.L();
                if (remembered == empty) {
                    remembered = new ActionHandler(restoreDialog, (byte) 2);
                    composer.h0(remembered);
                }
                onRestoreClick = (e01) remembered;
            }
            composer.p(false);
            // Both the restore subtitle and the click action depend on the transfer state, but the
            // row itself is always drawn.
            TextComponents.settingsRow(restoreTitle, null, restoreSubtitle, null, restoreIcon, onRestoreClick, false, null, composer, 0, 458);
            TextComponents.divider(0, composer);
            // Same build-once caching as the restore icon, this time for the Outlined.LinkOff
            // image kept in its own static field.
            d81 disconnectIcon = iv0.f;
            if (disconnectIcon == null) {
                c81 builder = new c81("Outlined.LinkOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = zu3.a;
                dc3 fill = new dc3(n20.b);
                u41 path = new u41((byte) 1);
                path.h(14.39f, 11.0f);
                path.f(16.0f, 12.61f);
                path.m(11.0f);
                path.a();
                ld2.w(path, 17.0f, 7.0f, -4.0f, 1.9f);
                path.e(4.0f);
                path.c(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                path.c(0.0f, 1.27f, -0.77f, 2.37f, -1.87f, 2.84f);
                path.g(1.4f, 1.4f);
                path.b(21.05f, 15.36f, 22.0f, 13.79f, 22.0f, 12.0f);
                path.c(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                path.a();
                path.h(2.0f, 4.27f);
                path.g(3.11f, 3.11f);
                path.b(3.29f, 8.12f, 2.0f, 9.91f, 2.0f, 12.0f);
                path.c(0.0f, 2.76f, 2.24f, 5.0f, 5.0f, 5.0f);
                path.e(4.0f);
                path.n(-1.9f);
                path.d(7.0f);
                path.c(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f);
                path.c(0.0f, -1.59f, 1.21f, -2.9f, 2.76f, -3.07f);
                path.f(8.73f, 11.0f);
                path.d(8.0f);
                path.n(2.0f);
                path.e(2.73f);
                path.f(13.0f, 15.27f);
                path.m(17.0f);
                path.e(1.73f);
                path.g(4.01f, 4.01f);
                path.g(1.41f, -1.41f);
                sq1.l(path, 3.41f, 2.86f, 2.0f, 4.27f);
                c81.a(builder, path.a, fill);
                disconnectIcon = builder.b();
                iv0.f = disconnectIcon;
            }
            String disconnectTitle = tv0.x(R.string.drive_disconnect, composer);
            // The disconnect handler wraps disconnectDialog with tag 3. It is created only when L
            // returns the s60.a marker, and no key is checked.
            Object remembered = composer.L();
            if (remembered == empty) {
                remembered = new ActionHandler(disconnectDialog, (byte) 3);
                composer.h0(remembered);
            }
            // This row has no subtitle and is the only Drive row given true as its seventh
            // argument. It keeps its click action even while isBusy() is true, unlike the back-up
            // and restore rows.
            TextComponents.settingsRow(disconnectTitle, null, null, null, disconnectIcon, (e01) remembered, true, null, composer, 1769472, 398);
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned whether the body was drawn or skipped.
        return Unit.INSTANCE;
    }

    /**
     * Called with the composer as o and the change flags as o1. It copies every field to a local
     * and dispatches on caseIndex. Cases 1, 3 and 4 do not read o1 and pass it0.Q(1) to their
     * target instead.
     */
    @Override
    public final Object g(Object o, Object o1) {
        byte caseIndex = this.caseIndex;
        // Every value read from composer.L() below is compared with s60.a; a match means the
        // handler for that slot must be created and passed to h0.
        Object empty = s60.a;
        kotlin.Unit unit = Unit.INSTANCE;
        Object onRestore = this.onRestore;
        Object onOpen = this.onOpen;
        b11 onAction = this.onAction;
        Object onDisconnect = this.onDisconnect;
        Object context = this.context;
        b11 handler = this.handler;
        Object state = this.state;
        switch (caseIndex) {
            case 0:
                {
                    // Memory curator settings card.
                    MemoryStats stats = (MemoryStats) state;
                    // The casts mirror the memory constructor: context holds the Android Context
                    // used to format the size, onRestore and onDisconnect hold the enabled state
                    // and the model dialog, and onAction and onOpen hold the Wi-Fi and charging
                    // callbacks.
                    t01 onEnabledChange = (t01) handler;
                    Context appContext = (Context) context;
                    x12 enabledState = (x12) onRestore;
                    x12 modelDialog = (x12) onDisconnect;
                    p01 onWifiOnlyChange = (p01) onAction;
                    p01 onChargingOnlyChange = (p01) onOpen;
                    l11 composer = (l11) o;
                    int changed = (Integer) o1;
                    // Same gate as in driveContent: the card is drawn only when composer.O returns
                    // true, and skipped with skipToGroupEnd otherwise.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // The card is one outer column with 12 and 8 padding and 8 spacing. It
                        // holds four rows: the enabled switch with the memory size, the curator
                        // model with its button, Wi-Fi only, and charging only.
                        yy1 padding = q9.C(y93.a, 12.0f, 8.0f);
                        kk spacing = new kk(8.0f, true, new j71((byte) 4));
                        tp start = o2.t;
                        d30 columnPolicy = b30.a(spacing, start, composer, 0);
                        // Every node below repeats this sequence: read the hash and locals, build
                        // the modifier, call a0, call k with nodeFactory when S is true or k0
                        // otherwise, then apply the policy, locals, hash and modifier. Seven such
                        // nodes are opened here, and each is closed by one of the seven p(true)
                        // calls.
                        int hash = Long.hashCode(composer.T);
                        ih2 locals = composer.l();
                        yy1 modifier = dq2.z(composer, padding);
                        composer.a0();
                        boolean inserting = composer.S;
                        wf1 nodeFactory = oj1.X;
                        if (inserting) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        s50 setPolicy = o2.F;
                        uv0.D(setPolicy, composer, columnPolicy);
                        s50 setLocals = o2.E;
                        uv0.D(setLocals, composer, locals);
                        Integer hashValue = hash;
                        s50 setHash = o2.G;
                        uv0.D(setHash, composer, hashValue);
                        uv0.A(composer);
                        s50 setModifier = o2.D;
                        uv0.D(setModifier, composer, modifier);
                        up centerVertically = o2.r;
                        hk rowStart = mk.a;
                        yu2 rowPolicy = xu2.a(rowStart, centerVertically, composer, 48);
                        int rowHash = Long.hashCode(composer.T);
                        ih2 rowLocals = composer.l();
                        vy1 emptyModifier = vy1.f;
                        yy1 rowModifier = dq2.z(composer, emptyModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        uv0.D(setPolicy, composer, rowPolicy);
                        uv0.D(setLocals, composer, rowLocals);
                        ld2.t(rowHash, composer, setHash, composer);
                        uv0.D(setModifier, composer, rowModifier);
                        // The text column gets a weight of 1 so it takes the row's spare width,
                        // leaving the switch after it at its own size.
                        fk1 weight = new fk1(1.0f, true);
                        ik columnTop = mk.c;
                        d30 textPolicy = b30.a(columnTop, start, composer, 0);
                        int textHash = Long.hashCode(composer.T);
                        ih2 textLocals = composer.l();
                        yy1 textModifier = dq2.z(composer, weight);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        uv0.D(setPolicy, composer, textPolicy);
                        uv0.D(setLocals, composer, textLocals);
                        ld2.t(textHash, composer, setHash, composer);
                        uv0.D(setModifier, composer, textModifier);
                        String enabledTitle = tv0.x(R.string.memory_enabled, composer);
                        un0 typographyLocal = vr3.a;
                        vm3.b(enabledTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((tr3) composer.j(typographyLocal)).i, composer, 0, 0,
                                131070);
                        // Formatter.formatShortFileSize renders sizeBytes with locale-aware units;
                        // for example, 1536000 bytes shows as about 1.5 MB.
                        String sizeText = Formatter.formatShortFileSize(appContext, stats.sizeBytes);
                        pn3 bodyStyle = ((tr3) composer.j(typographyLocal)).o;
                        un0 colorsLocal = u20.a;
                        vm3.b(sizeText, null, ((s20) composer.j(colorsLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                                131066);
                        composer.p(true);
                        boolean enabled = stats.enabled;
                        // The toggle handler is rebuilt when onEnabledChange is reported changed
                        // or when L yields s60.a. enabledState is not checked, so only the
                        // callback triggers a rebuild.
                        boolean handlerChanged = composer.f(onEnabledChange);
                        Object onEnabledToggle = composer.L();
                        if (handlerChanged || onEnabledToggle == empty) {
                            onEnabledToggle = new ToggleAction(onEnabledChange, enabledState, (byte) 0);
                            composer.h0(onEnabledToggle);
                        }
                        bh3.a(enabled, (p01) onEnabledToggle, null, false, null, composer, 0, 124);
                        composer.p(true);
                        yu2 modelRowPolicy = xu2.a(rowStart, centerVertically, composer, 48);
                        int modelRowHash = Long.hashCode(composer.T);
                        ih2 modelRowLocals = composer.l();
                        yy1 modelRowModifier = dq2.z(composer, emptyModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        uv0.D(setPolicy, composer, modelRowPolicy);
                        uv0.D(setLocals, composer, modelRowLocals);
                        ld2.t(modelRowHash, composer, setHash, composer);
                        uv0.D(setModifier, composer, modelRowModifier);
                        fk1 modelWeight = new fk1(1.0f, true);
                        d30 modelTextPolicy = b30.a(columnTop, start, composer, 0);
                        int modelTextHash = Long.hashCode(composer.T);
                        ih2 modelTextLocals = composer.l();
                        yy1 modelTextModifier = dq2.z(composer, modelWeight);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        uv0.D(setPolicy, composer, modelTextPolicy);
                        uv0.D(setLocals, composer, modelTextLocals);
                        ld2.t(modelTextHash, composer, setHash, composer);
                        uv0.D(setModifier, composer, modelTextModifier);
                        vm3.b(tv0.x(R.string.memory_curator_model, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, ((tr3) composer.j(typographyLocal)).i, composer, 0, 0, 131070);
                        // The model text is providerId, a slash, then modelId; a provider "p" and
                        // a model "m" give "p/m". When no curator model is set, the value built
                        // from memory_curator_model_body is shown instead.
                        ModelRef curatorModel = stats.curatorModel;
                        String modelText;
                        if (curatorModel != null) {
                            modelText = curatorModel.providerId + "/" + curatorModel.modelId;
                        } else {
                            modelText = null;
                        }
                        if (modelText == null) {
                            modelText = ld2.k(composer, 525360065, R.string.memory_curator_model_body, composer, false);
                        } else {
                            composer.X(525356996);
                            composer.p(false);
                        }
                        pn3 modelStyle = ((tr3) composer.j(typographyLocal)).o;
                        vm3.b(modelText, null, ((s20) composer.j(colorsLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, modelStyle, composer, 0, 0,
                                131066);
                        composer.p(true);
                        // The choose-model handler wraps modelDialog with tag 14 and is created
                        // only when L returns the s60.a marker.
                        Object onChooseModel = composer.L();
                        if (onChooseModel == empty) {
                            onChooseModel = new ActionHandler(modelDialog, (byte) 14);
                            composer.h0(onChooseModel);
                        }
                        // stats.enabled is passed to the button, just as the Wi-Fi and charging
                        // switches below pass it as their fourth argument, so all three take the
                        // enabled flag from the same MemoryStats value.
                        wv.o((e01) onChooseModel, null, stats.enabled, null, null, null, MemorySingletons.modelButtonLabel, composer, 805306374, 506);
                        composer.p(true);
                        yu2 wifiRowPolicy = xu2.a(rowStart, centerVertically, composer, 48);
                        int wifiRowHash = Long.hashCode(composer.T);
                        ih2 wifiRowLocals = composer.l();
                        yy1 wifiRowModifier = dq2.z(composer, emptyModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        uv0.D(setPolicy, composer, wifiRowPolicy);
                        uv0.D(setLocals, composer, wifiRowLocals);
                        ld2.t(wifiRowHash, composer, setHash, composer);
                        uv0.D(setModifier, composer, wifiRowModifier);
                        // The label uses the same weight of 1 as the text columns above, so the
                        // switch stays at its own size after it.
                        vm3.b(tv0.x(R.string.memory_wifi, composer), new fk1(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262140);
                        // onWifiOnlyChange is passed directly, so no handler object is stored for
                        // this switch. The charging switch below is handled the same way.
                        bh3.a(stats.wifiOnly, onWifiOnlyChange, null, stats.enabled, null, composer, 0, 108);
                        composer.p(true);
                        yu2 chargingRowPolicy = xu2.a(rowStart, centerVertically, composer, 48);
                        int chargingRowHash = Long.hashCode(composer.T);
                        ih2 chargingRowLocals = composer.l();
                        yy1 chargingRowModifier = dq2.z(composer, emptyModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        uv0.D(setPolicy, composer, chargingRowPolicy);
                        uv0.D(setLocals, composer, chargingRowLocals);
                        ld2.t(chargingRowHash, composer, setHash, composer);
                        uv0.D(setModifier, composer, chargingRowModifier);
                        vm3.b(tv0.x(R.string.memory_charging, composer), new fk1(1.0f, true), 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
                        bh3.a(stats.chargingOnly, onChargingOnlyChange, null, stats.enabled, null, composer, 0, 108);
                        composer.p(true);
                        // Closes the outer column opened first, leaving every node in this card
                        // balanced.
                        composer.p(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // The casts follow the option-group constructor: title in state, subtitle in
                    // context, options in onRestore, onSelect in onAction, content in handler,
                    // icon in onDisconnect and modifier in onOpen.
                    String title = (String) state;
                    String subtitle = (String) context;
                    List options = (List) onRestore;
                    p01 onSelect = (p01) onAction;
                    t01 content = (t01) handler;
                    d81 icon = (d81) onDisconnect;
                    yy1 modifier = (yy1) onOpen;
                    l11 composer = (l11) o;
                    TextComponents.optionGroup(title, subtitle, options, onSelect, content, icon, modifier, composer, it0.Q(1));
                    return unit;
                }
            case 2:
                // driveContent reads the fields itself and receives o and o1 unchanged, so it
                // applies the same change-flag gate as cases 0 and 5.
                return driveContent(o, o1);
            case 3:
                {
                    // The casts follow the section constructor: dismiss in handler, confirm in
                    // context, the value callback in onAction, reset in onRestore, content in
                    // onDisconnect and option selection in onOpen.
                    SectionSpec section = (SectionSpec) state;
                    e01 onDismiss = (e01) handler;
                    e01 onConfirm = (e01) context;
                    p01 onValueChange = (p01) onAction;
                    e01 onReset = (e01) onRestore;
                    u01 content = (u01) onDisconnect;
                    p01 onOptionSelected = (p01) onOpen;
                    l11 composer = (l11) o;
                    SectionScreens.section(section, onDismiss, onConfirm, onValueChange, onReset, content, onOptionSelected, composer, it0.Q(1));
                    return unit;
                }
            case 4:
                {
                    // The casts follow the action-group constructor, with the six item callbacks
                    // spread over handler, context, onRestore, onDisconnect, onAction and onOpen
                    // in that order.
                    ActionGroup group = (ActionGroup) state;
                    e01 onOpenItem = (e01) handler;
                    e01 onEdit = (e01) context;
                    e01 onCopy = (e01) onRestore;
                    e01 onShare = (e01) onDisconnect;
                    e01 onSendToChat = (e01) onAction;
                    e01 onDelete = (e01) onOpen;
                    l11 composer = (l11) o;
                    ActionGroupScreens.actionGroup(group, onOpenItem, onEdit, onCopy, onShare, onSendToChat, onDelete, composer, it0.Q(1));
                    return unit;
                }
            default:
                {
                    // Workspace, Drive and storage rows.
                    e01 onOpenFiles = (e01) state;
                    // Mapping from the storage constructor. onOpenArtifacts, onOpenDrive,
                    // onExportAll and storage may be null, and each hides its own row and divider
                    // when null.
                    e01 onOpenArtifacts = (e01) handler;
                    e01 onOpenDrive = (e01) context;
                    String driveAccount = (String) onDisconnect;
                    e01 onExportAll = (e01) onAction;
                    StorageInfo storage = (StorageInfo) onOpen;
                    x12 storageDialog = (x12) onRestore;
                    l11 composer = (l11) o;
                    int changed = (Integer) o1;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        d81 filesIcon = qv0.B();
                        // The workspace files row and the import row further down are always
                        // shown, and both use onOpenFiles as their click action.
                        TextComponents.settingsRow(tv0.x(R.string.settings_workspace_files, composer), null,
                                tv0.x(R.string.settings_workspace_files_body, composer), null, filesIcon, onOpenFiles, false, null, composer, 0, 458);
                        if (onOpenArtifacts != null) {
                            composer.X(904637050);
                            TextComponents.divider(0, composer);
                            d81 artifactsIcon = ss1.B();
                            TextComponents.settingsRow(tv0.x(R.string.settings_artifacts, composer), null,
                                    tv0.x(R.string.settings_artifacts_body, composer), null, artifactsIcon, onOpenArtifacts, false, null, composer, 0, 458);
                            composer.p(false);
                        } else {
                            composer.X(905024333);
                            composer.p(false);
                        }
                        if (onOpenDrive != null) {
                            composer.X(905085403);
                            TextComponents.divider(0, composer);
                            // Same build-once caching as the Drive icons, this time for
                            // Outlined.Cloud.
                            d81 driveIcon = he1.B;
                            if (driveIcon == null) {
                                c81 builder = new c81("Outlined.Cloud", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                int fillType = zu3.a;
                                dc3 fill = new dc3(n20.b);
                                u41 path = ld2.f(12.0f, 6.0f);
                                path.c(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f);
                                path.g(0.3f, 1.5f);
                                path.g(1.53f, 0.11f);
                                path.c(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f);
                                path.c(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f);
                                path.d(6.0f);
                                path.c(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f);
                                path.c(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f);
                                path.g(1.07f, -0.11f);
                                path.g(0.5f, -0.95f);
                                path.b(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f);
                                path.i(0.0f, -2.0f);
                                path.b(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f);
                                path.b(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f);
                                path.c(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                                path.e(13.0f);
                                path.c(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                                path.c(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                                path.b(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                                path.a();
                                c81.a(builder, path.a, fill);
                                driveIcon = builder.b();
                                he1.B = driveIcon;
                            }
                            String driveTitle = tv0.x(R.string.drive_settings_row, composer);
                            String driveSubtitle;
                            // A non-null account fills the single placeholder of
                            // drive_settings_on. A null account leaves the subtitle null, which
                            // then selects the value built from drive_settings_off.
                            if (driveAccount == null) {
                                composer.X(905334518);
                                composer.p(false);
                                driveSubtitle = null;
                            } else {
                                composer.X(905334519);
                                driveSubtitle = tv0.y(R.string.drive_settings_on, new Object[]{driveAccount}, composer);
                                composer.p(false);
                            }
                            if (driveSubtitle == null) {
                                driveSubtitle = ld2.k(composer, -247887456, R.string.drive_settings_off, composer, false);
                            } else {
                                composer.X(-247890618);
                                composer.p(false);
                            }
                            TextComponents.settingsRow(driveTitle, null, driveSubtitle, null, driveIcon, onOpenDrive, false, null, composer, 0, 458);
                            composer.p(false);
                        } else {
                            composer.X(905563981);
                            composer.p(false);
                        }
                        TextComponents.divider(0, composer);
                        d81 importIcon = os0.r();
                        TextComponents.settingsRow(tv0.x(R.string.settings_workspace_import, composer), null,
                                tv0.x(R.string.settings_workspace_import_body, composer), null, importIcon, onOpenFiles, false, null, composer, 0,
                                458);
                        if (onExportAll != null) {
                            composer.X(905992184);
                            TextComponents.divider(0, composer);
                            d81 exportIcon = q9.x();
                            TextComponents.settingsRow(tv0.x(R.string.settings_export_all, composer), null,
                                    tv0.x(R.string.settings_export_all_body, composer), null, exportIcon, onExportAll, false, null, composer, 0, 458);
                            composer.p(false);
                        } else {
                            composer.X(906381389);
                            composer.p(false);
                        }
                        if (storage != null) {
                            composer.X(906442986);
                            TextComponents.divider(0, composer);
                            d81 storageIcon = ut0.c;
                            if (storageIcon == null) {
                                c81 builder = new c81("Outlined.Storage", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                int fillType = zu3.a;
                                dc3 fill = new dc3(n20.b);
                                u41 path = new u41((byte) 1);
                                path.h(2.0f, 20.0f);
                                path.e(20.0f);
                                path.n(-4.0f);
                                path.f(2.0f, 16.0f);
                                path.n(4.0f);
                                path.a();
                                ld2.w(path, 4.0f, 17.0f, 2.0f, 2.0f);
                                path.f(4.0f, 19.0f);
                                path.n(-2.0f);
                                path.a();
                                path.h(2.0f, 4.0f);
                                path.n(4.0f);
                                path.e(20.0f);
                                sq1.l(path, 22.0f, 4.0f, 2.0f, 4.0f);
                                path.h(6.0f, 7.0f);
                                path.f(4.0f, 7.0f);
                                path.f(4.0f, 5.0f);
                                path.e(2.0f);
                                path.n(2.0f);
                                path.a();
                                ld2.w(path, 2.0f, 14.0f, 20.0f, -4.0f);
                                path.f(2.0f, 10.0f);
                                path.n(4.0f);
                                path.a();
                                ld2.w(path, 4.0f, 11.0f, 2.0f, 2.0f);
                                path.f(4.0f, 13.0f);
                                path.n(-2.0f);
                                path.a();
                                c81.a(builder, path.a, fill);
                                storageIcon = builder.b();
                                ut0.c = storageIcon;
                            }
                            String storageTitle = tv0.x(R.string.settings_storage, composer);
                            String storageSubtitle;
                            // While storage is loading, the loading text replaces the size.
                            // Otherwise totalBytes is formatted by ByteFormat.formatSize and
                            // passed as the only argument of settings_storage_total.
                            if (storage.loading) {
                                storageSubtitle = ld2.k(composer, 906698364, R.string.settings_storage_loading, composer, false);
                            } else {
                                composer.X(906817218);
                                storageSubtitle = tv0.y(R.string.settings_storage_total, new Object[]{ByteFormat.formatSize(storage.totalBytes)}, composer);
                                composer.p(false);
                            }
                            // The storage handler wraps storageDialog with tag 19 and is created
                            // only when L returns the s60.a marker.
                            Object onStorageClick = composer.L();
                            if (onStorageClick == empty) {
                                onStorageClick = new StorageAction(storageDialog, (byte) 19);
                                composer.h0(onStorageClick);
                            }
                            TextComponents.settingsRow(storageTitle, null, storageSubtitle, null, storageIcon, (e01) onStorageClick, false, null, composer, 196608, 458);
                            composer.p(false);
                        } else {
                            composer.X(907060909);
                            composer.p(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Default-branch constructor that stores 5 as caseIndex. driveAccount goes into onDisconnect,
     * onExportAll into onAction, storage into onOpen and storageDialog into onRestore, matching
     * the casts in g.
     */
    public SettingsScreenContent(e01 onOpenFiles,
                                 e01 onOpenArtifacts,
                                 e01 onOpenDrive,
                                 String driveAccount,
                                 e01 onExportAll,
                                 StorageInfo storage,
                                 x12 storageDialog) {
        this.caseIndex = 5;
        this.state = onOpenFiles;
        this.handler = onOpenArtifacts;
        this.context = onOpenDrive;
        this.onDisconnect = driveAccount;
        this.onAction = onExportAll;
        this.onOpen = storage;
        this.onRestore = storageDialog;
    }

    /**
     * Section constructor for case 3. The slots it writes must match the casts in g's case 3 for
     * each of the seven values.
     */
    public SettingsScreenContent(SectionSpec section,
                                 e01 onDismiss,
                                 e01 onConfirm,
                                 p01 onValueChange,
                                 e01 onReset,
                                 u01 content,
                                 p01 onOptionSelected, int changed) {
        this.caseIndex = 3;
        this.state = section;
        this.handler = onDismiss;
        this.context = onConfirm;
        this.onAction = onValueChange;
        this.onRestore = onReset;
        this.onDisconnect = content;
        this.onOpen = onOptionSelected;
    }

    /**
     * Memory constructor for case 0. The Android Context goes into the context field, and the two
     * dialog states go into onRestore and onDisconnect.
     */
    public SettingsScreenContent(MemoryStats stats,
                                 t01 onEnabledChange,
                                 Context context,
                                 x12 enabledState,
                                 x12 modelDialog,
                                 p01 onWifiOnlyChange,
                                 p01 onChargingOnlyChange) {
        this.caseIndex = 0;
        this.state = stats;
        this.handler = onEnabledChange;
        this.context = context;
        this.onRestore = enabledState;
        this.onDisconnect = modelDialog;
        this.onAction = onWifiOnlyChange;
        this.onOpen = onChargingOnlyChange;
    }

    /**
     * Action-group constructor for case 4. The order onCopy, onShare, onSendToChat, onDelete
     * across onRestore, onDisconnect, onAction and onOpen must match g.
     */
    public SettingsScreenContent(ActionGroup group,
                                 e01 onOpenItem,
                                 e01 onEdit,
                                 e01 onCopy,
                                 e01 onShare,
                                 e01 onSendToChat,
                                 e01 onDelete, int changed) {
        this.caseIndex = 4;
        this.state = group;
        this.handler = onOpenItem;
        this.context = onEdit;
        this.onRestore = onCopy;
        this.onDisconnect = onShare;
        this.onAction = onSendToChat;
        this.onOpen = onDelete;
    }

    /**
     * Option-group constructor for case 1. The title goes into state and the subtitle into
     * context, unlike other cases, where context holds a callback or the Android Context.
     */
    public SettingsScreenContent(String title,
                                 String subtitle,
                                 List options,
                                 p01 onSelect,
                                 t01 content,
                                 d81 icon,
                                 yy1 modifier, int changed) {
        this.caseIndex = 1;
        this.state = title;
        this.context = subtitle;
        this.onRestore = options;
        this.onAction = onSelect;
        this.handler = content;
        this.onDisconnect = icon;
        this.onOpen = modifier;
    }
}
