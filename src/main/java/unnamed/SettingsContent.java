/*
 * Runs one of many small Compose bodies for the settings screen through a single Function3, and
 * picks the body by the byte id fixed at construction. Ids 0 to 22 take the second and third
 * arguments as the Composer and a changed-bits int. They either pass a string resource to
 * TextComponents.sectionTitle, TextComponents.statusBanner or vm3.b, sometimes after a cached
 * vector passed to u71.a, or they skip the group, and they return Unit. Id 23, id 24 and every
 * other id instead read the first argument as a minute count, a ThemeMode or a ChatTextSize. They
 * return the matching label String and wrap the choice in replaceable groups on the Composer.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import dev.opencode.android.R;
import dev.opencode.android.ui.theme.ChatTextSize;
import dev.opencode.android.ui.theme.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Instances differ only by id. invoke keeps no state between calls, and the only fields it assigns
 * are the static vector caches ws0.e, tv0.l and d31.w0, in cases 5, 8 and 17.
 */
public final class SettingsContent implements Function3 {
    /**
     * Selects the branch of invoke: 0 to 22 draw content, 23 labels an idle-stop minute count, 24
     * labels a ThemeMode, and any other value, negative bytes included, labels a ChatTextSize.
     */
    public final byte id;

    /**
     * The byte is stored with no range check, so an id outside 0 to 24 reaches the default branch
     * and needs a ChatTextSize as its first argument.
     */
    public SettingsContent(byte b) {
        this.id = b;
    }

    /**
     * Which arguments are read depends on id. Cases 0 to 22 ignore obj and cast obj2 to Composer
     * and obj3 to Integer. Cases 23 and up ignore obj3 and cast obj to the value being labelled. A
     * wrong type fails with ClassCastException at the cast, and a null obj3 in cases 0 to 22 fails
     * at intValue().
     */
    @Override // unnamed.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Used only by cases 23, 24 and default, and assigned on every path that returns it.
        String label;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Skip test shared by cases 0 to 22. The second argument is false only when the
                // bits worth 1 and 16 together read exactly 16: 16 or 48 give false, while 0, 1 or
                // 17 give true. The lowest bit is passed separately.
                if (ComposerSentinels.shouldExecute(composer, intValue & 1, (intValue & 17) != 16)) {
                    // Section headers in cases 0, 2, 3, 4, 7 and 13 all use
                    // TextComponents.sectionTitle with trailing 0 and 6, and only the string
                    // resource differs.
                    TextComponents.sectionTitle(tv0.x(R.string.feat_settings_section_agent, composer), null, composer, 0, 6);
                } else {
                    // On the skip path the content is not emitted, and skipToGroupEnd moves the
                    // Composer past the group so that its position stays in step with the group
                    // the caller opened.
                    composer.skipToGroupEnd();
                }
                // Unit is returned whether the body ran or was skipped.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer2, intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The plain text cases 1, 9, 11, 16, 18, 19, 20 and 21 pass only the string
                    // and the Composer to vm3.b, leave every other argument at 0L, null, 0 or
                    // false, and use the mask 262142.
                    vm3.b(tv0.x(R.string.settings_logs_copy, composer2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer3, intValue3 & 1, (intValue3 & 17) != 16)) {
                    TextComponents.sectionTitle(tv0.x(R.string.settings_section_workspace, composer3), null, composer3, 0, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer4, intValue4 & 1, (intValue4 & 17) != 16)) {
                    TextComponents.sectionTitle(tv0.x(R.string.settings_section_appearance, composer4), null, composer4, 0, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer5, intValue5 & 1, (intValue5 & 17) != 16)) {
                    TextComponents.sectionTitle(tv0.x(R.string.settings_section_service, composer5), null, composer5, 0, 6);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer6, intValue6 & 1, (intValue6 & 17) != 16)) {
                    // Icon vector is built once and cached
                    d81 playArrow = ws0.e;
                    // A null cache means no earlier call has built the vector. This branch builds
                    // it once and stores it in ws0.e, so later calls and recompositions reuse the
                    // same object and don't rebuild the path.
                    if (playArrow == null) {
                        // Same constructor arguments as in cases 8 and 17, apart from the name
                        // string.
                        c81 builder = new c81("Outlined.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = zu3.a;
                        dc3 fill = new dc3(n20.b);
                        u41 path = new u41((byte) 1);
                        path.h(10.0f, 8.64f);
                        path.f(15.27f, 12.0f);
                        path.f(10.0f, 15.36f);
                        path.m(8.64f);
                        path.h(8.0f, 5.0f);
                        path.n(14.0f);
                        path.g(11.0f, -7.0f);
                        path.f(8.0f, 5.0f);
                        path.a();
                        // c81.a receives the path's field a and the dc3 fill made from n20.b, and
                        // builder.b() then returns the d81 that is cached and drawn.
                        c81.a(builder, path.a, fill);
                        playArrow = builder.b();
                        // Stored before it is drawn, so the null check above finds the vector on
                        // every later call.
                        ws0.e = playArrow;
                    }
                    // The vector goes to u71.a with y93.i(vy1.f, 18.0f) and trailing 432 and 8.
                    // Cases 6, 8 and 17 repeat this same call shape.
                    u71.a(playArrow, null, y93.i(vy1.f, 18.0f), 0L, composer6, 432, 8);
                    // The text gets q9.F(vy1.f, 4.0f, 0.0f, 0.0f, 0.0f, 14) as its second
                    // argument. Because that slot is supplied, the mask is 262140, which is 262142
                    // with the bit worth 2 cleared.
                    vm3.b(tv0.x(R.string.settings_server_start, composer6), q9.F(vy1.f, 4.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262140);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer7, intValue7 & 1, (intValue7 & 17) != 16)) {
                    // Unlike cases 5, 8 and 17, the vector comes ready-made from ss1.z(), so this
                    // case has no cache check of its own.
                    u71.a(ss1.z(), null, y93.i(vy1.f, 18.0f), 0L, composer7, 432, 8);
                    vm3.b(tv0.x(R.string.settings_server_stop_short, composer7), q9.F(vy1.f, 4.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262140);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer8, intValue8 & 1, (intValue8 & 17) != 16)) {
                    TextComponents.sectionTitle(tv0.x(R.string.settings_section_danger, composer8), null, composer8, 0, 6);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer9, intValue9 & 1, (intValue9 & 17) != 16)) {
                    // Icon vector is built once and cached
                    d81 restartAlt = tv0.l;
                    // Same lazy build as case 5, cached in tv0.l. The path here starts from
                    // HashUtils.newPath(6.0f, 13.0f) instead of new u41((byte) 1).
                    if (restartAlt == null) {
                        c81 builder = new c81("Outlined.RestartAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = zu3.a;
                        dc3 fill = new dc3(n20.b);
                        u41 path = HashUtils.newPath(6.0f, 13.0f);
                        path.c(0.0f, -1.65f, 0.67f, -3.15f, 1.76f, -4.24f);
                        path.f(6.34f, 7.34f);
                        path.b(4.9f, 8.79f, 4.0f, 10.79f, 4.0f, 13.0f);
                        path.c(0.0f, 4.08f, 3.05f, 7.44f, 7.0f, 7.93f);
                        path.n(-2.02f);
                        path.b(8.17f, 18.43f, 6.0f, 15.97f, 6.0f, 13.0f);
                        path.a();
                        // The path has two runs of segments, and path.a() is called at the end of
                        // each: once above and once after the second run.
                        path.h(20.0f, 13.0f);
                        path.c(0.0f, -4.42f, -3.58f, -8.0f, -8.0f, -8.0f);
                        path.c(-0.06f, 0.0f, -0.12f, 0.01f, -0.18f, 0.01f);
                        path.g(1.09f, -1.09f);
                        path.f(11.5f, 2.5f);
                        path.f(8.0f, 6.0f);
                        path.g(3.5f, 3.5f);
                        path.g(1.41f, -1.41f);
                        path.g(-1.08f, -1.08f);
                        path.b(11.89f, 7.01f, 11.95f, 7.0f, 12.0f, 7.0f);
                        path.c(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
                        path.c(0.0f, 2.97f, -2.17f, 5.43f, -5.0f, 5.91f);
                        path.n(2.02f);
                        path.b(16.95f, 20.44f, 20.0f, 17.08f, 20.0f, 13.0f);
                        path.a();
                        c81.a(builder, path.a, fill);
                        restartAlt = builder.b();
                        tv0.l = restartAlt;
                    }
                    // Uses the same y93.i and q9.F arguments and the same 262140 mask as case 5,
                    // so the three action rows line up.
                    u71.a(restartAlt, null, y93.i(vy1.f, 18.0f), 0L, composer9, 432, 8);
                    vm3.b(tv0.x(R.string.settings_server_restart_short, composer9), q9.F(vy1.f, 4.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262140);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer10, intValue10 & 1, (intValue10 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.settings_close, composer10), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer11, intValue11 & 1, (intValue11 & 17) != 16)) {
                    // Cases 10, 12, 15 and 22 read the current ColorScheme from
                    // ColorLocals.LOCAL_COLORS and pass ColorRoles.error of it as the third
                    // argument. With that slot supplied, the mask is 262138, which is 262142 with
                    // the bit worth 4 cleared.
                    vm3.b(tv0.x(R.string.settings_memory_off_delete, composer11), null, ColorRoles.error((ColorScheme) composer11.consume(ColorLocals.LOCAL_COLORS)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262138);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer12, intValue12 & 1, (intValue12 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.settings_memory_off_keep, composer12), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer13, intValue13 & 1, (intValue13 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.settings_reset_confirm, composer13), null, ColorRoles.error((ColorScheme) composer13.consume(ColorLocals.LOCAL_COLORS)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262138);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer14, intValue14 & 1, (intValue14 & 17) != 16)) {
                    TextComponents.sectionTitle(tv0.x(R.string.feat_agent_usage_models, composer14), null, composer14, 0, 6);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer15, intValue15 & 1, (intValue15 & 17) != 16)) {
                    // The offline notice goes through TextComponents.statusBanner with
                    // Severity.Warning, and 384 and 122 are passed as its trailing ints.
                    TextComponents.statusBanner(tv0.x(R.string.feat_workspace_offline, composer15), null, Severity.Warning, null, null, null, false, composer15, 384, 122);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer16, intValue16 & 1, (intValue16 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.workspace_delete, composer16), null, ColorRoles.error((ColorScheme) composer16.consume(ColorLocals.LOCAL_COLORS)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 262138);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer17, intValue17 & 1, (intValue17 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.memory_cancel, composer17), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer18, intValue18 & 1, (intValue18 & 17) != 16)) {
                    // Icon vector is built once and cached
                    d81 download = d31.w0;
                    // Same lazy build as cases 5 and 8, here cached in d31.w0.
                    if (download == null) {
                        c81 builder = new c81("Outlined.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = zu3.a;
                        dc3 fill = new dc3(n20.b);
                        u41 path = new u41((byte) 1);
                        path.h(19.0f, 9.0f);
                        path.e(-4.0f);
                        path.f(15.0f, 3.0f);
                        path.f(9.0f, 3.0f);
                        path.n(6.0f);
                        path.f(5.0f, 9.0f);
                        path.g(7.0f, 7.0f);
                        path.g(7.0f, -7.0f);
                        path.a();
                        path.h(11.0f, 11.0f);
                        path.f(11.0f, 5.0f);
                        path.e(2.0f);
                        path.n(6.0f);
                        path.e(1.17f);
                        path.f(12.0f, 13.17f);
                        PathSegments.append(path, 9.83f, 11.0f, 11.0f, 11.0f);
                        HashUtils.appendSegments(path, 5.0f, 18.0f, 14.0f, 2.0f);
                        path.f(5.0f, 20.0f);
                        path.a();
                        c81.a(builder, path.a, fill);
                        download = builder.b();
                        d31.w0 = download;
                    }
                    u71.a(download, null, y93.i(vy1.f, 18.0f), 0L, composer18, 432, 8);
                    // The q9.F argument here is 8.0f, not the 4.0f of cases 5, 6 and 8, while the
                    // mask stays 262140.
                    vm3.b(tv0.x(R.string.feat_workspace_clone, composer18), q9.F(vy1.f, 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262140);
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer19, intValue19 & 1, (intValue19 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.feat_workspace_clone_start, composer19), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 262142);
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer20, intValue20 & 1, (intValue20 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.feat_workspace_clone_hide, composer20), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 262142);
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj2;
                int intValue21 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer21, intValue21 & 1, (intValue21 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.memory_cancel, composer21), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj2;
                int intValue22 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer22, intValue22 & 1, (intValue22 & 17) != 16)) {
                    vm3.b(tv0.x(R.string.settings_close, composer22), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 262142);
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj2;
                int intValue23 = ((Integer) obj3).intValue();
                if (ComposerSentinels.shouldExecute(composer23, intValue23 & 1, (intValue23 & 17) != 16)) {
                    // Uses the same error-colour form as case 10.
                    vm3.b(tv0.x(R.string.feat_workspace_clone_stop, composer23), null, ColorRoles.error((ColorScheme) composer23.consume(ColorLocals.LOCAL_COLORS)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262138);
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // From here on each case labels a value instead of drawing: obj is the value, obj2 is
            // the Composer, and obj3 is not read.
            case 23:
                // Kept boxed because the minutes branch passes this same Integer as the format
                // argument.
                Integer minutes = (Integer) obj;
                int intValue24 = minutes.intValue();
                Composer composer24 = (Composer) obj2;
                // Each label case opens one replaceable group under its own key and closes it
                // after the branch, and each branch uses its own key inside.
                composer24.startReplaceGroup(1389721199);
                // 0 and 60 have their own strings. For example, 0 gives settings_idle_stop_off, 60
                // gives settings_idle_stop_hour, and 15 gives settings_idle_stop_minutes formatted
                // with 15. Negative values and 120 also take the minutes branch.
                if (intValue24 == 0) {
                    label = HashUtils.stringForKey(composer24, -1370378846, R.string.settings_idle_stop_off, composer24, false);
                } else if (intValue24 != 60) {
                    // Only this branch opens its own group here, with a key distinct from those
                    // passed to HashUtils.stringForKey in the other two branches, and it closes
                    // that group before the outer one.
                    composer24.startReplaceGroup(-1370375025);
                    // The minutes Integer is the only format argument for the resource.
                    label = tv0.y(R.string.settings_idle_stop_minutes, new Object[]{minutes}, composer24);
                    composer24.endReplaceGroup();
                } else {
                    label = HashUtils.stringForKey(composer24, -1370376989, R.string.settings_idle_stop_hour, composer24, false);
                }
                // Closes the outer case 23 group on all three paths before the label is returned.
                composer24.endReplaceGroup();
                return label;
            case 24:
                ThemeMode mode = (ThemeMode) obj;
                Composer composer25 = (Composer) obj2;
                composer25.startReplaceGroup(-2003345617);
                // Branches on ordinal, so 0 maps to system, 1 to light and 2 to dark in
                // ThemeMode's declaration order. Reordering its constants changes the labels, and
                // a null mode throws NullPointerException here.
                int ordinal = mode.ordinal();
                if (ordinal == 0) {
                    label = HashUtils.stringForKey(composer25, -1993070418, R.string.settings_theme_system, composer25, false);
                } else if (ordinal == 1) {
                    label = HashUtils.stringForKey(composer25, -1993068179, R.string.settings_theme_light, composer25, false);
                } else if (ordinal == 2) {
                    label = HashUtils.stringForKey(composer25, -1993066004, R.string.settings_theme_dark, composer25, false);
                } else {
                    // Any other ordinal opens and closes an empty group under its own key, calls
                    // ErrorReporter.report() and returns null instead of a label.
                    composer25.startReplaceGroup(-1993071458);
                    composer25.endReplaceGroup();
                    ErrorReporter.report();
                    return null;
                }
                composer25.endReplaceGroup();
                return label;
            // Reached for every id other than 0 to 24, so obj must be a ChatTextSize.
            default:
                ChatTextSize textSize = (ChatTextSize) obj;
                Composer composer26 = (Composer) obj2;
                composer26.startReplaceGroup(1225442131);
                // Same ordinal mapping as the theme case, in declaration order: 0 is small, 1 is
                // default and 2 is large. A null textSize throws NullPointerException at
                // ordinal().
                int ordinal2 = textSize.ordinal();
                if (ordinal2 == 0) {
                    label = HashUtils.stringForKey(composer26, -1210453440, R.string.feat_settings_chat_text_small, composer26, false);
                } else if (ordinal2 == 1) {
                    label = HashUtils.stringForKey(composer26, -1210450782, R.string.feat_settings_chat_text_default, composer26, false);
                } else if (ordinal2 == 2) {
                    label = HashUtils.stringForKey(composer26, -1210448128, R.string.feat_settings_chat_text_large, composer26, false);
                } else {
                    // An unknown ordinal gets the same handling as in the theme case: an empty
                    // group, ErrorReporter.report() and a null result.
                    composer26.startReplaceGroup(-1210454512);
                    composer26.endReplaceGroup();
                    ErrorReporter.report();
                    return null;
                }
                composer26.endReplaceGroup();
                return label;
        }
    }
}
