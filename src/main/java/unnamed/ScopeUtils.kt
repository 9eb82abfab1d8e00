/*
 * Builds the sessions screen and its parts with a composer. SessionsScreen reads the UI state,
 * remembers the dialog targets and derived lists, and places the top bar, the body and the dialogs
 * in a scaffold. The smaller functions each draw one row, chip strip, avatar, card, banner, toggle
 * or dialog. Every composable except styleBadge opens a restart group, folds per-argument checks
 * into dirty bitmasks and runs its body only when shouldExecute allows, otherwise skipping the
 * group; it then stores a restart block holding its arguments. Remembered slots are read by
 * position, and user actions flow back up through the Action callbacks, including the dialog
 * callbacks SessionsScreen passes on with prepared changed bits.
 */
package unnamed

import dev.opencode.android.sessions.ChatProject
import dev.opencode.android.sessions.SessionFilter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

abstract class ScopeUtils {
    companion object {
        /**
         * Shared composable blocks, each built once with a fixed key and a content object told
         * apart by the byte passed to it. Because they are vals in the companion, every reference
         * gets the same instance.
         */
        @JvmField
        val lambda305182497 = ComposableBlock(305182497, false, IconContent(21.toByte()))

        @JvmField
        val lambdaNeg1098472684 = ComposableBlock(-1098472684, false, IconContent(22.toByte()))

        @JvmField
        val lambdaNeg1402241624 = ComposableBlock(-1402241624, false, IconContent(23.toByte()))

        @JvmField
        val lambda607794274 = ComposableBlock(607794274, false, IconContent(24.toByte()))

        @JvmField
        val lambdaNeg1302841322 = ComposableBlock(-1302841322, false, TitleContent(10.toByte()))

        @JvmField
        val lambda1409045444 = ComposableBlock(1409045444, false, ItemContent(19.toByte()))

        @JvmField
        val lambdaNeg981474640 = ComposableBlock(-981474640, false, LabelContent(1.toByte()))

        @JvmField
        val lambdaNeg390099178 = ComposableBlock(-390099178, false, ItemContent(20.toByte()))

        @JvmField
        val lambdaNeg367392823 = ComposableBlock(-367392823, false, ItemContent(21.toByte()))

        @JvmField
        val lambda1183611522 = ComposableBlock(1183611522, false, ItemContent(22.toByte()))

        @JvmField
        val lambda402554766 = ComposableBlock(402554766, false, ItemContent(23.toByte()))

        @JvmField
        val lambda2083927045 = ComposableBlock(2083927045, false, ItemContent(24.toByte()))

        @JvmField
        val lambda218928532 = ComposableBlock(218928532, false, ItemContent(25.toByte()))

        @JvmField
        val lambda2072438038 = ComposableBlock(2072438038, false, ItemContent(26.toByte()))

        @JvmField
        val lambdaNeg358025125 = ComposableBlock(-358025125, false, MenuContent(26.toByte()))

        @JvmField
        val lambda568729628 = ComposableBlock(568729628, false, MenuContent(27.toByte()))

        @JvmField
        val lambdaNeg813300580 = ComposableBlock(-813300580, false, ItemContent(27.toByte()))

        @JvmField
        val lambdaNeg2002093154 = ComposableBlock(-2002093154, false, ItemContent(28.toByte()))

        @JvmField
        val lambdaNeg1214983773 = ComposableBlock(-1214983773, false, MenuContent(28.toByte()))

        @JvmField
        val lambda338103588 = ComposableBlock(338103588, false, MenuContent(29.toByte()))

        @JvmField
        val lambda1585044085 = ComposableBlock(1585044085, false, ItemContent(29.toByte()))

        @JvmField
        val lambda1995654451 = ComposableBlock(1995654451, false, LabelContent(0.toByte()))

        @JvmField
        val lambda868657245 = ComposableBlock(868657245, false, TrailingContent(0.toByte()))

        /**
         * Draws one drawer row: an icon and a label, 12 apart, in a clipped, clickable container.
         * The container is filled with the primary color when selected and is transparent
         * otherwise.
         */
        @JvmStatic
        fun DrawerActionRow(
            icon: SheetStyle,
            label: String,
            selected: Boolean,
            onClick: Action0,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-1736129808)
            // icon (slot 0, 4 or 2) and label (slot 1, 32 or 16) are always compared. selected
            // (slot 2) is compared only when the caller set none of its bits in changed. onClick
            // (slot 3) is always compared.
            val dirty = (if (composer.changed(icon)) 4 else 2) or changed or
                (if (composer.changed(label)) 32 else 16)
            val dirty1 = (if ((changed and 0x180) == 0) {
                dirty or (if (composer.changedBoolean(selected)) 256 else 128)
            } else {
                dirty
            }) or (if (composer.changedInstance(onClick)) 2048 else 1024)
            // Worked: with nothing changed, dirty1 holds 2 + 16 + 128 + 1024 = 1170 with bit 0
            // clear, so the masked value equals 1170 and the group may be skipped. A new label
            // turns 16 into 32, the masked value becomes 1154 and the body runs.
            if (composer.shouldExecute(dirty1 and 1, (dirty1 and 0x493) != 1170)) {
                // The modifier chain is applied in order: a height bound of 56, a rounded clip of
                // 12, the background, click handling, then padding of 8. The clip comes before the
                // background, so the fill takes the rounded shape.
                val clipped = Paddings.clip(
                    Sizing.heightIn(Sizing.modifier, 56.0f, 0.0f, 2),
                    Shapes.rounded(12.0f)
                )
                val containerColor: Long
                if (selected) {
                    // Each branch opens its own replace group. The unselected one opens and closes
                    // an empty group, so both paths leave a group of the same shape behind.
                    composer.startReplaceGroup(-1973424576)
                    containerColor = (composer.consume(ColorSchemes.localColorScheme) as AppColors).primary
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1973423685)
                    composer.end(false)
                    containerColor = ColorValue.TransparentColor
                }
                val rowModifier = Paddings.padding(
                    Clickables.clickable(
                        Backgrounds.background(clipped, containerColor, Defaults.rectangleShape),
                        false, null, onClick, 15
                    ),
                    8.0f, 0.0f, 2
                )
                val alignment = SharedKeys.centerVertically
                // The row spaces its children 12 apart and centers them vertically.
                val rowPolicy = Rows.measurePolicy(
                    SpacedArrangement(12.0f, true, MiscLambdas(4.toByte())),
                    alignment,
                    composer,
                    48
                )
                // The node sequence reads the key hash and the locals, materializes the modifier
                // and starts a reusable node, creating it while inserting and reusing it
                // otherwise. It then sets the measure policy, the locals, the key hash and the
                // modifier in that order, with reconcile between the hash and the modifier.
                val hashCode = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = SessionsLambdas.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposerEventKey.Constructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(SharedKeys.setMeasurePolicy, composer, rowPolicy)
                Updaters.set(SharedKeys.setLocalMap, composer, localMap)
                Updaters.set(SharedKeys.setCompositeKeyHash, composer, hashCode)
                Updaters.reconcile(composer)
                Updaters.set(SharedKeys.setModifier, composer, materialized)
                // (dirty1 and 0xe) forwards the icon's slot 0 bits to Icons.icon, whose first
                // argument is the same icon.
                Icons.icon(
                    icon, null, null,
                    (composer.consume(ColorSchemes.localColorScheme) as AppColors).onSurfaceVariant,
                    composer, (dirty1 and 0xe) or 0x30, 4
                )
                // (dirty1 shr 3) and 0xe moves label's slot 1 bits into slot 0, the text's first
                // argument. Worked: a changed label sets 32, which shifts down to 4, the changed
                // mark of slot 0.
                Texts.text(
                    label, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    (composer.consume(Typographies.localTypography) as AppTypography).bodyLarge,
                    composer, (dirty1 shr 3) and 0xe, 24960, 110590
                )
                // Closes the row node opened above; end(true) pairs with startReusableNode.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart block captures all four arguments and changed, so the row can be
            // recomposed on its own.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = DrawerActionRowRestart(icon, label, selected, onClick, changed)
            }
        }

        /**
         * Shows an alert dialog for choosing a project. The title and confirm button are shared
         * blocks, the dismiss button is built over onDismiss, and the body is built over projects,
         * currentProjectId, onSelect and onCreate.
         */
        @JvmStatic
        fun ProjectPickerDialog(
            projects: List<*>?,
            currentProjectId: String?,
            onSelect: Action1,
            onCreate: Action0,
            onDismiss: Action0,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-197127144)
            // onDismiss is not compared here, so its slot 4 unchanged mark, 8192, can only come
            // from the caller's changed.
            val dirty = changed or (if (composer.changed(projects)) 4 else 2) or
                (if (composer.changed(currentProjectId)) 32 else 16) or
                (if (composer.changedInstance(onSelect)) 256 else 128) or
                (if (composer.changedInstance(onCreate)) 2048 else 1024)
            // Worked: SessionsScreen passes 24576. With the four compared arguments unchanged,
            // dirty masked by 0x2493 is 2 + 16 + 128 + 1024 + 8192 = 9362, and the body may be
            // skipped. Passing 0 would leave 8192 clear, so the skip test would always fail.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                ComposableLambdas.alertDialog(
                    onDismiss,
                    SessionsLambdas.pickerConfirmButton,
                    null,
                    ComposableLambdas.remember(-1690655986, DismissButtonContent(onDismiss, 10.toByte()), composer),
                    SessionsLambdas.pickerTitle,
                    ComposableLambdas.remember(
                        619542891,
                        PickerListContent(projects, currentProjectId, onSelect, onCreate),
                        composer
                    ),
                    null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ProjectPickerRestart(projects, currentProjectId, onSelect, onCreate, onDismiss, changed)
            }
        }

        /**
         * Shows one of two alert dialogs. For DeleteProjectState it shows a confirmation whose
         * confirm button is built over onDelete, the state and onDismiss. Otherwise it shows a
         * create or edit form whose name field starts from the edited project's name.
         */
        @JvmStatic
        fun ProjectDialog(
            state: ProjectDialogState,
            onRename: Action2,
            onCreate: Action2,
            onDelete: Action1,
            onDismiss: Action0,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(1599109987)
            var dirty: Int
            if ((changed and 6) == 0) {
                // For state, bit 8 of changed decides how it is compared: changed() when the bit
                // is clear, changedInstance() when it is set.
                dirty = (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or
                    changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onRename)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCreate)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDelete)) 2048 else 1024)
            }
            // onDismiss is compared only when changed carries none of its slot 4 bits.
            // SessionsScreen passes 0x6000 there, so its remembered dismiss lambda is never
            // compared here.
            val dirty1 = if ((changed and 0x6000) == 0) {
                dirty or (if (composer.changedInstance(onDismiss)) 16384 else 8192)
            } else {
                dirty
            }
            if (composer.shouldExecute(dirty1 and 1, (dirty1 and 0x2493) != 9362)) {
                // The delete branch and the form branch sit in replace groups with different keys.
                if (state is DeleteProjectState) {
                    composer.startReplaceGroup(-691364950)
                    // ((dirty1 shr 12) and 0xe) moves onDismiss's slot 4 bits into slot 0, the
                    // dialog's first argument, which is onDismiss.
                    ComposableLambdas.alertDialog(
                        onDismiss,
                        ComposableLambdas.remember(
                            1194219696,
                            DialogLambdas(onDelete, state, onDismiss, 27.toByte()),
                            composer
                        ),
                        null,
                        ComposableLambdas.remember(1692776498, DismissButtonContent(onDismiss, 11.toByte()), composer),
                        ComposableLambdas.remember(-2103633996, ChipLabel(state, 15.toByte()), composer),
                        SessionsLambdas.deleteProjectText,
                        null, 0L, 0L, 0L, 0L, null, composer,
                        ((dirty1 shr 12) and 0xe) or 0x1b0c30, 0, 16276
                    )
                    composer.end(false)
                    // This branch returns early, so it ends its own restart group and stores a
                    // restart block tagged 0. The form path stores one tagged 1 at the end.
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = ProjectDialogRestart(state, onRename, onCreate, onDelete, onDismiss, changed, 0.toByte())
                        return
                    }
                    return
                }
                // The form branch opens and closes an empty group at once, keeping its key apart
                // from the delete branch; the dialog itself is emitted outside that group.
                composer.startReplaceGroup(-690668225)
                composer.end(false)
                // Any state other than DeleteProjectState or EditProjectState is treated as a
                // create: editState stays null and the name starts empty.
                val isEdit = state is EditProjectState
                var currentName: String? = null
                val editState: EditProjectState?
                if (isEdit) {
                    editState = state as EditProjectState
                } else {
                    editState = null
                }
                // The remembered name is reset when state counts as changed. That is the case when
                // its slot holds 4, or when bit 8 is set and composer.changed(state) reports a
                // change.
                val stateChanged = if ((dirty1 and 0xe) != 4 &&
                    ((dirty1 and 8) == 0 || !composer.changed(state))
                ) 0 else 1
                var remembered = composer.rememberedValue()
                if (stateChanged != 0 || remembered === ComposerConstants.Empty) {
                    if (editState != null) {
                        val project = editState.project
                        if (project != null) {
                            currentName = project.name
                        }
                    }
                    // Worked: editing a project named Notes seeds the field with Notes. A create
                    // state, or a project with a null name, seeds it with an empty string.
                    remembered = StateCreation.mutableState(currentName ?: "")
                    composer.updateRememberedValue(remembered)
                }
                val nameState = remembered as MutableState
                // The form's confirm button is built over editState, onCreate, the name state,
                // onRename, state and onDismiss. The title chip reads editState, and the body
                // field is bound to nameState.
                ComposableLambdas.alertDialog(
                    onDismiss,
                    ComposableLambdas.remember(
                        -669199957,
                        ProjectFormContent(editState, onCreate, nameState, onRename, state, onDismiss),
                        composer
                    ),
                    null,
                    ComposableLambdas.remember(-2074391635, DismissButtonContent(onDismiss, 12.toByte()), composer),
                    ComposableLambdas.remember(815383983, ChipLabel(editState, 16.toByte()), composer),
                    ComposableLambdas.remember(112788144, TextLambdas(nameState, 18.toByte()), composer),
                    null, 0L, 0L, 0L, 0L, null, composer,
                    ((dirty1 shr 12) and 0xe) or 0x1b0c30, 0, 16276
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup() ?: return
            scope.block = ProjectDialogRestart(state, onRename, onCreate, onDelete, onDismiss, changed, 1.toByte())
        }

        /**
         * Draws a project as a surface in the surface-container color with 12 rounded corners. Its
         * content is built over the project, its session count, a menu flag and the open and
         * delete callbacks.
         */
        @JvmStatic
        fun ProjectCard(
            project: ChatProject,
            sessionCount: Int,
            onOpen: Action0,
            onDelete: Action0,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(2064560161)
            // All four arguments are compared on every call. project is compared by instance, so
            // an equal but new ChatProject counts as changed.
            val dirty = changed or (if (composer.changedInstance(project)) 4 else 2) or
                (if (composer.changedInt(sessionCount)) 32 else 16) or
                (if (composer.changedInstance(onOpen)) 256 else 128) or
                (if (composer.changedInstance(onDelete)) 2048 else 1024)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // The menu flag starts false and stays in this slot for the life of the card.
                var remembered = composer.rememberedValue()
                if (remembered === ComposerConstants.Empty) {
                    remembered = StateCreation.mutableState(false)
                    composer.updateRememberedValue(remembered)
                }
                val menuOpen = remembered as MutableState
                val containerColor = (composer.consume(ColorSchemes.localColorScheme) as AppColors).surfaceContainer
                val shape = Shapes.rounded(12.0f)
                Surfaces.surface(
                    Paddings.padding(Sizing.modifier, 0.0f, 4.0f, 1),
                    shape, containerColor, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.remember(
                        -1457914500,
                        ProjectCardContent(project, sessionCount, menuOpen, onOpen, onDelete),
                        composer
                    ),
                    composer, 12582912, 120
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ProjectCardRestart(project, sessionCount, onOpen, onDelete, changed)
            }
        }

        /**
         * Shows the server state as a banner. While starting, it is an info banner with the
         * starting text. Otherwise it is an error banner saying the server crashed or is down,
         * with a start action that calls onStart.
         */
        @JvmStatic
        fun ServerStatusBanner(
            starting: Boolean,
            crashed: Boolean,
            onStart: Action0,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(324125875)
            val dirty = changed or (if (composer.changedBoolean(starting)) 4 else 2) or
                (if (composer.changedBoolean(crashed)) 32 else 16) or
                (if (composer.changedInstance(onStart)) 256 else 128) or
                (if (composer.changed(modifier)) 2048 else 1024)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                if (starting) {
                    composer.startReplaceGroup(947626352)
                    // ((dirty shr 6) and 0x70) moves modifier's slot 3 bits into slot 1, where
                    // statusBanner takes the modifier.
                    SharedUi.statusBanner(
                        Resources.string(dev.opencode.android.R.string.sessions_server_starting, composer),
                        modifier, BannerKind.Info, null, null, null, true, composer,
                        ((dirty shr 6) and 0x70) or 0x180180, 56
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(947842515)
                    // crashed only picks the message text. starting takes precedence, so a
                    // starting server shows the info banner even when crashed is true.
                    val message = Resources.string(
                        if (crashed) dev.opencode.android.R.string.sessions_server_crashed
                        else dev.opencode.android.R.string.sessions_server_down,
                        composer
                    )
                    val actionLabel = Resources.string(dev.opencode.android.R.string.sessions_start_server, composer)
                    // The error banner also forwards onStart: (dirty shl 6) and 0xe000 lifts its
                    // slot 2 bits into slot 4, the position of onStart in this call.
                    SharedUi.statusBanner(
                        message, modifier, BannerKind.Error, actionLabel, onStart, null, false, composer,
                        ((dirty shr 6) and 0x70) or 0x180 or ((dirty shl 6) and 0xe000), 96
                    )
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StatusBannerRestart(starting, crashed, onStart, modifier, changed, 0.toByte())
            }
        }

        /**
         * Draws a 40 circle for a session. Temporary sessions get the tertiary pair and a
         * temporary icon. Other sessions get one of three color pairs, chosen from the title, and
         * the title's first letter or digit.
         */
        @JvmStatic
        fun SessionAvatar(
            title: String,
            temporary: Boolean,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(1917103716)
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changedBoolean(temporary)) 32 else 16) or
                (if (composer.changed(modifier)) 256 else 128)
            // Three slots: 0x93 covers bits 0, 1, 4 and 7, and 146 is 2 + 16 + 128, the unchanged
            // marks of title, temporary and modifier.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val colors = composer.consume(ColorSchemes.localColorScheme) as AppColors
                val palette: ValuePair
                if (temporary) {
                    palette = ValuePair(ColorValue(colors.tertiary), ColorValue(colors.onTertiary))
                } else {
                    // The title's hash picks one of three color pairs.
                    val bucket = Math.floorMod(title.hashCode(), 3)
                    // Worked: the title a has hash 97, and 97 mod 3 = 1 gives the secondary pair.
                    // floorMod keeps negative hashes in range, so a hash of -1 maps to 2 and the
                    // surface-variant pair.
                    if (bucket != 0) {
                        if (bucket != 1) {
                            palette = ValuePair(ColorValue(colors.surfaceVariant), ColorValue(colors.onSurfaceVariant))
                        } else {
                            palette = ValuePair(ColorValue(colors.secondary), ColorValue(colors.onSecondary))
                        }
                    } else {
                        palette = ValuePair(ColorValue(colors.primary), ColorValue(colors.onPrimary))
                    }
                }
                val background = (palette.first as ColorValue).value
                val foreground = (palette.second as ColorValue).value
                val boxModifier = Backgrounds.background(
                    Paddings.clip(Sizing.size(modifier, 40.0f), Shapes.circle),
                    background,
                    Defaults.rectangleShape
                )
                // The box centers its single child, the initial or the icon.
                val boxPolicy = Boxes.measurePolicy(SharedKeys.center, false)
                val hashCode = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = SessionsLambdas.materialize(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposerEventKey.Constructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(SharedKeys.setMeasurePolicy, composer, boxPolicy)
                Updaters.set(SharedKeys.setLocalMap, composer, localMap)
                Updaters.set(SharedKeys.setCompositeKeyHash, composer, hashCode)
                Updaters.reconcile(composer)
                Updaters.set(SharedKeys.setModifier, composer, materialized)
                if (!temporary) {
                    composer.startReplaceGroup(-759362467)
                    var index = 0
                    var initial: Char?
                    while (true) {
                        if (index >= title.length) {
                            initial = null
                            break
                        }
                        val ch = title[index]
                        if (Character.isLetterOrDigit(ch)) {
                            initial = ch
                            break
                        }
                        index++
                    }
                    val label: String
                    if (initial != null) {
                        val single = initial.toString()
                        label = single.uppercase(Locale.ROOT)
                    } else {
                        label = "#"
                    }
                    val style = (composer.consume(Typographies.localTypography) as AppTypography).titleMedium
                    Texts.text(
                        label, null, foreground, 0L, FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 1572864, 0, 131002
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-759617194)
                    // Temporary sessions show the temporary icon at size 20, in the foreground
                    // color, with the temporary label string passed as its second argument.
                    Icons.icon(
                        IconLibrary.temporaryIcon(),
                        Resources.string(dev.opencode.android.R.string.sessions_temporary_label, composer),
                        Sizing.size(Modifiers.base, 20.0f),
                        foreground, composer, 384, 0
                    )
                    composer.end(false)
                }
                // Closes the box node; both branches end their replace group before this.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = AvatarRestart(title, temporary, modifier, changed, 7.toByte())
            }
        }

        /**
         * Draws a horizontally scrolling row of chips: one filter chip per visible SessionFilter,
         * one chip per project and a final chip for a new project.
         */
        @JvmStatic
        fun SessionFilterRow(
            filter: SessionFilter?,
            showPinned: Boolean,
            showActive: Boolean,
            onFilter: Action1,
            projects: List<*>,
            selectedProjectId: String?,
            onProject: Action1,
            onNewProject: Action0,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-1689586701)
            // filter is compared by its ordinal, with -1 standing for a null filter.
            val dirty = changed or (if (composer.changedInt(filter?.ordinal ?: -1)) 4 else 2) or
                (if (composer.changedBoolean(showPinned)) 32 else 16) or
                (if (composer.changedBoolean(showActive)) 256 else 128) or
                (if (composer.changedInstance(onFilter)) 2048 else 1024) or
                (if (composer.changed(projects)) 16384 else 8192) or
                (if (composer.changed(selectedProjectId)) 131072 else 65536) or
                (if (composer.changedInstance(onProject)) 1048576 else 524288)
            // Seven slots are compared, but the skip value 4793490 also includes slot 7's
            // unchanged mark, 4194304. onNewProject is never compared, so that mark must arrive in
            // changed, or the skip test always fails.
            if (composer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                val rowModifier = Paddings.paddingEach(
                    Motion.horizontalScroll(Sizing.modifier, Motion.rememberScroll(composer), false),
                    0.0f, 0.0f, 0.0f, 4.0f, 7
                )
                // The row spaces chips 8 apart and aligns them to the top.
                val rowPolicy = Rows.measurePolicy(
                    SpacedArrangement(8.0f, true, MiscLambdas(4.toByte())),
                    SharedKeys.top,
                    composer,
                    0
                )
                val hashCode = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = SessionsLambdas.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposerEventKey.Constructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(SharedKeys.setMeasurePolicy, composer, rowPolicy)
                Updaters.set(SharedKeys.setLocalMap, composer, localMap)
                Updaters.set(SharedKeys.setCompositeKeyHash, composer, hashCode)
                Updaters.reconcile(composer)
                Updaters.set(SharedKeys.setModifier, composer, materialized)
                composer.startReplaceGroup(133072007)
                // Filters are walked in entry order. Ordinals 0 and 3 always show, 1 shows only
                // with showPinned and 2 only with showActive. An ordinal past 3 goes to
                // MiscLambdas.noWhenBranch, and the function returns.
                val entries = SessionFilter.entriesList
                val iterator = ArrayIterator(entries, 0.toByte())
                var empty: EmptyMarker = ComposerConstants.Empty
                while (true) {
                    val hasNext = iterator.hasNext()
                    empty = ComposerConstants.Empty
                    if (!hasNext) {
                        break
                    }
                    val entry = iterator.next() as SessionFilter
                    val ordinal = entry.ordinal
                    val visible: Boolean
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            visible = showPinned
                        } else if (ordinal == 2) {
                            visible = showActive
                        } else {
                            if (ordinal != 3) {
                                MiscLambdas.noWhenBranch()
                                return
                            }
                            visible = true
                        }
                    } else {
                        visible = true
                    }
                    // Visible and hidden entries open groups with different keys, and a hidden one
                    // leaves an empty group, so there is one group per entry.
                    if (visible) {
                        composer.startReplaceGroup(-506422746)
                        val selected = filter == entry
                        // The click lambda for an entry is rebuilt when onFilter's slot reads 2048
                        // or when this position sees a different entry ordinal. The
                        // non-short-circuit or makes changedInt run every time, so the slot
                        // sequence never shifts.
                        val invalid = ((dirty and 0x1c00) == 2048) or composer.changedInt(entry.ordinal)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === empty) {
                            remembered = SelectLambdas(onFilter, entry, 27.toByte())
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Action0
                        val label = ComposableLambdas.remember(-5261430, ChipLabel(entry, 12.toByte()), composer)
                        val entryOrdinal = entry.ordinal
                        // Leading icons: none for ordinal 0, the pinned icon for 1, the active
                        // icon for 2 and the archived icon for 3.
                        val leadingIcon: ComposableBlock?
                        if (entryOrdinal != 0) {
                            if (entryOrdinal != 1) {
                                if (entryOrdinal != 2) {
                                    if (entryOrdinal != 3) {
                                        MiscLambdas.noWhenBranch()
                                        return
                                    }
                                    leadingIcon = SessionsLambdas.archivedFilterIcon
                                } else {
                                    leadingIcon = SessionsLambdas.activeFilterIcon
                                }
                            } else {
                                leadingIcon = SessionsLambdas.pinnedFilterIcon
                            }
                        } else {
                            leadingIcon = null
                        }
                        Chips.filterChip(
                            selected, onClick, label, null, false, leadingIcon, null, null, null, null,
                            composer, 384, 4056
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-504942806)
                        composer.end(false)
                    }
                }
                composer.end(false)
                composer.startReplaceGroup(133130440)
                // Project chips follow the filter chips. A chip is selected when its project id
                // equals selectedProjectId according to Equality.areEqual.
                for (project in projects as List<ChatProject>) {
                    val selected = Equality.areEqual(project.id, selectedProjectId)
                    // callbackChanged reads onProject's slot 6, which holds 1048576 when it
                    // changed.
                    val callbackChanged = (0x380000 and dirty) == 1048576
                    val invalid = composer.changedInstance(project) or callbackChanged or
                        composer.changedBoolean(selected)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        // A chip's click lambda is rebuilt when its project instance, onProject or
                        // its selected flag changes. All three checks run on each pass because or
                        // does not short-circuit.
                        remembered = ProjectSelect(onProject, project, selected)
                        composer.updateRememberedValue(remembered)
                    }
                    Chips.filterChip(
                        selected,
                        remembered as Action0,
                        ComposableLambdas.remember(1701525659, ChipLabel(project, 13.toByte()), composer),
                        null, false, SessionsLambdas.projectChipIcon, null, null, null, null,
                        composer, 196992, 4056
                    )
                }
                composer.end(false)
                // onNewProject goes straight to the assist chip, without a remembered wrapper.
                Chips.assistChip(
                    onNewProject, SessionsLambdas.newProjectLabel, null, false, SessionsLambdas.newProjectIcon,
                    null, null, null, null, null, composer, 24630, 2028
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = FilterRowRestart(
                    filter, showPinned, showActive, onFilter, projects, selectedProjectId, onProject,
                    onNewProject, changed
                )
            }
        }

        /**
         * The sessions list, as SessionListContent2 calls it with the view model's callbacks. The parameter names were
         * given by hand and several do not say what the caller passes, by position: onRefresh opens a chat (id, fresh),
         * onOpenDrawer opens the setup, onNewSession starts the server, onOpenSettings opens the settings, onOpenSession
         * updates the search, onStartServer starts a new chat, onSelectFilter sets temporary mode, onNewProject reloads,
         * onToggleTemporary clears the message, onReload consumes the navigation, onPinSession toggles a pin,
         * onArchiveSession sets the filter, onShareSession selects a project, onRenameProject creates a project (name,
         * chat), onCreateProject renames one (id, name), onMoveSession moves a chat into a project and onSelectProject
         * toggles the archive.
         */
        @JvmStatic
        fun SessionsScreen(
            state: SessionsUiState,
            onRefresh: Action2,
            onOpenDrawer: Action0,
            onNewSession: Action0,
            onOpenSettings: Action0,
            onOpenSession: Action1,
            onStartServer: Action0,
            onSelectFilter: Action1,
            onRenameSession: Action2,
            onDeleteSession: Action1,
            onNewProject: Action0,
            onToggleTemporary: Action0,
            onReload: Action0,
            onPinSession: Action1?,
            onArchiveSession: Action1?,
            onShareSession: Action1?,
            onRenameProject: Action2?,
            onCreateProject: Action2?,
            onDeleteProject: Action1?,
            onMoveSession: Action2?,
            onSelectProject: Action1?,
            composer: UiComposer,
            changed: Int
        ) {
            // These three fields are read before the group opens and used throughout. The pins map
            // is consulted for filtering, ordering and grouping.
            val pins = state.pinnedIds
            val sessions = state.sessions
            val projects = state.projects
            composer.startRestartGroup(-1369591994)
            // The first ten arguments go into dirty, the next ten into dirty1 and onSelectProject
            // alone into dirty2. Each slot gets a changed or unchanged mark of 4 or 2, shifted
            // left by three bits per slot.
            var dirty = changed or (if (composer.changed(state)) 4 else 2) or
                (if (composer.changedInstance(onRefresh)) 32 else 16) or
                (if (composer.changedInstance(onOpenDrawer)) 256 else 128)
            dirty = dirty or (if (composer.changedInstance(onNewSession)) 2048 else 1024)
            dirty = dirty or (if (composer.changedInstance(onOpenSettings)) 16384 else 8192)
            dirty = dirty or (if (composer.changedInstance(onOpenSession)) 131072 else 65536)
            dirty = dirty or (if (composer.changedInstance(onStartServer)) 1048576 else 524288)
            dirty = dirty or (if (composer.changedInstance(onSelectFilter)) 8388608 else 4194304)
            dirty = dirty or (if (composer.changedInstance(onRenameSession)) 67108864 else 33554432)
            dirty = dirty or (if (composer.changedInstance(onDeleteSession)) 536870912 else 268435456)
            val dirty1 = (if (composer.changedInstance(onNewProject)) 4 else 2) or
                (if (composer.changedInstance(onToggleTemporary)) 32 else 16) or
                (if (composer.changedInstance(onReload)) 256 else 128) or
                (if (composer.changedInstance(onPinSession)) 2048 else 1024) or
                (if (composer.changedInstance(onArchiveSession)) 16384 else 8192) or
                (if (composer.changedInstance(onShareSession)) 131072 else 65536) or
                (if (composer.changedInstance(onRenameProject)) 1048576 else 524288) or
                (if (composer.changedInstance(onCreateProject)) 8388608 else 4194304) or
                (if (composer.changedInstance(onDeleteProject)) 67108864 else 33554432) or
                (if (composer.changedInstance(onMoveSession)) 536870912 else 268435456)
            val dirty2 = if (composer.changedInstance(onSelectProject)) 4 else 2
            // A skip needs every slot to read unchanged: 306783378 is 2 + 16 + 128 + 1024 + 8192 +
            // 65536 + 524288 + 4194304 + 33554432 + 268435456, and (dirty2 and 3) must equal 2.
            // changed is merged into dirty only.
            if (composer.shouldExecute(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                        (dirty2 and 3) != 2
                )
            ) {
                // Five remembered slots follow: the rename, delete and move targets, the open
                // project dialog and the menu flag. Slots are read by position, so these calls
                // must keep their order and run on every pass.
                val empty = ComposerConstants.Empty
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = StateCreation.mutableState(null)
                    composer.updateRememberedValue(remembered)
                }
                val renameTarget = remembered as MutableState
                var remembered1 = composer.rememberedValue()
                if (remembered1 === empty) {
                    remembered1 = StateCreation.mutableState(null)
                    composer.updateRememberedValue(remembered1)
                }
                val deleteTarget = remembered1 as MutableState
                var remembered2 = composer.rememberedValue()
                if (remembered2 === empty) {
                    remembered2 = StateCreation.mutableState(null)
                    composer.updateRememberedValue(remembered2)
                }
                val moveTarget = remembered2 as MutableState
                var remembered3 = composer.rememberedValue()
                if (remembered3 === empty) {
                    remembered3 = StateCreation.mutableState(null)
                    composer.updateRememberedValue(remembered3)
                }
                val projectDialog = remembered3 as MutableState
                var remembered4 = composer.rememberedValue()
                if (remembered4 === empty) {
                    remembered4 = StateCreation.mutableState(false)
                    composer.updateRememberedValue(remembered4)
                }
                val menuOpen = remembered4 as MutableState
                val navigateTo = state.navigateTo
                val stateBits = dirty and 0xe
                // The load effect is keyed on navigateTo. Its block is rebuilt when the
                // onReload, state or onRefresh slot reads changed.
                val loadInvalid = (if ((dirty1 and 0x380) == 256) 1 else 0) or (if (stateBits != 4) 0 else 1) or
                    (if ((dirty and 0x70) == 32) 1 else 0)
                var loadEffect = composer.rememberedValue()
                if (loadInvalid != 0 || loadEffect === empty) {
                    loadEffect = SessionsLoadEffect(state, onReload, onRefresh, null, 17.toByte())
                    composer.updateRememberedValue(loadEffect)
                }
                Effects.launchedEffect(loadEffect as Action2, composer, navigateTo)
                // The clock starts at the time of the first composition and is created only once;
                // later readings go through time.now().
                var rememberedTime = composer.rememberedValue()
                if (rememberedTime === empty) {
                    val currentTimeMillis = System.currentTimeMillis()
                    rememberedTime = TimeState(currentTimeMillis)
                    composer.updateRememberedValue(rememberedTime)
                }
                val time = rememberedTime as TimeState
                var tickEffect = composer.rememberedValue()
                if (tickEffect === empty) {
                    tickEffect = TickerEffect(time, null, 19.toByte())
                    composer.updateRememberedValue(tickEffect)
                }
                // Keyed on the constant Unit, so this effect is not restarted by a key change.
                Effects.launchedEffect(tickEffect as Action2, composer, UnitValue.instance)
                // The visible list is rebuilt only when sessions changes. Hidden sessions are
                // dropped, duplicates by id keep their first occurrence, and the rest is sorted
                // with SessionComparators(27). Worked: [A id 1, B id 2 hidden, C id 1] becomes
                // [A].
                val sessionsChanged = composer.changed(sessions)
                var rememberedList = composer.rememberedValue()
                if (sessionsChanged || rememberedList === empty) {
                    val shown = ArrayList<Any?>()
                    for (item in sessions) {
                        if (!(item as SessionSummary).isHidden()) {
                            shown.add(item)
                        }
                    }
                    val seen = HashSet<Any?>()
                    val distinct = ArrayList<Any?>()
                    val size = shown.size
                    var index = 0
                    while (index < size) {
                        val item = shown[index]
                        index++
                        if (seen.add((item as SessionSummary).id)) {
                            distinct.add(item)
                        }
                    }
                    rememberedList = CollectionOps.sortedWith(distinct, SessionComparators(27.toByte()))
                    composer.updateRememberedValue(rememberedList)
                }
                val sessionList = rememberedList as List<*>
                val selectedProjectId = state.selectedProjectId
                val project: ChatProject?
                if (selectedProjectId != null) {
                    var found: Any? = null
                    for (item in projects) {
                        if (Equality.areEqual((item as ChatProject).id, selectedProjectId)) {
                            found = item
                            break
                        }
                    }
                    project = found as ChatProject?
                } else {
                    project = null
                }
                val projectsChanged = composer.changed(projects)
                var rememberedMap = composer.rememberedValue()
                // Maps each session id to the project that lists it, rebuilt when projects
                // changes. Each project's sessionIds are first turned into id and project pairs,
                // and all pairs are joined before toMap.
                if (projectsChanged || rememberedMap === empty) {
                    val pairs = ArrayList<Any?>()
                    for (project1 in projects as Iterable<ChatProject>) {
                        val ids = project1.sessionIds
                        val projectPairs = ArrayList<Any?>(CollectionSizes.sizeOrDefault(ids, 10))
                        for (id in ids as Iterable<String>) {
                            projectPairs.add(ValuePair(id, project1))
                        }
                        CollectionAdds.addAll(pairs, projectPairs)
                    }
                    rememberedMap = MapOps.toMap(pairs)
                    composer.updateRememberedValue(rememberedMap)
                }
                val projectBySession = rememberedMap as Map<Any?, Any?>
                val filter = state.filter
                val now = time.now()
                // The groups are recomputed when the filter, the visible list, the pins, the clock
                // reading or the selected project changes. Every check runs because or does not
                // short-circuit.
                val listChanged = composer.changed(sessionList) or composer.changed(pins)
                val groupsInvalid = composer.changedInt(filter.ordinal) or listChanged or
                    composer.changedLong(now) or composer.changed(project)
                var rememberedGroups = composer.rememberedValue()
                if (groupsInvalid || rememberedGroups === empty) {
                    // Groups the visible sessions into pinned ones and date buckets.
                    val currentFilter = state.filter
                    val currentTime = time.now()
                    val ids: List<*>?
                    val projectIds: Set<*>?
                    if (project != null) {
                        ids = project.sessionIds
                        projectIds = if (ids != null) CollectionOps.toSet(ids) else null
                    } else {
                        projectIds = null
                    }
                    val zone = ZoneId.systemDefault()
                    // Hidden and duplicate sessions are removed again here, in the same two steps
                    // used for the visible list.
                    val shown = ArrayList<Any?>()
                    val iterator = sessionList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (!(item as SessionSummary).isHidden()) {
                            shown.add(item)
                        }
                    }
                    val seen = HashSet<Any?>()
                    val distinct = ArrayList<Any?>()
                    val size = shown.size
                    var index = 0
                    while (index < size) {
                        val item = shown[index]
                        index++
                        if (seen.add((item as SessionSummary).id)) {
                            distinct.add(item)
                        }
                    }
                    val inProject = ArrayList<Any?>()
                    val size1 = distinct.size
                    var index1 = 0
                    while (index1 < size1) {
                        val item = distinct[index1]
                        index1++
                        val summary = item as SessionSummary
                        if (projectIds == null || projectIds.contains(summary.id)) {
                            inProject.add(item)
                        }
                    }
                    val filtered = ArrayList<Any?>()
                    val size2 = inProject.size
                    var index2 = 0
                    while (index2 < size2) {
                        val item = inProject[index2]
                        index2++
                        val summary = item as SessionSummary
                        // Filter rules by ordinal: 0 keeps non-archived sessions, 1 keeps pinned
                        // non-archived ones, 2 keeps running non-archived ones and 3 keeps only
                        // archived ones.
                        val ordinal = currentFilter.ordinal
                        val matches: Boolean
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        MiscLambdas.noWhenBranch()
                                        return
                                    }
                                    matches = summary.isArchived()
                                } else if (!summary.isRunning() || summary.isArchived()) {
                                    matches = false
                                } else {
                                    matches = true
                                }
                            } else if (!pins.containsKey(summary.id) || summary.isArchived()) {
                                matches = false
                            } else {
                                matches = true
                            }
                        } else if (summary.isArchived()) {
                            matches = false
                        } else {
                            matches = true
                        }
                        if (matches) {
                            filtered.add(item)
                        }
                    }
                    // Filtered sessions are split by the pins map. Pinned ones are sorted by a
                    // comparator built over pins, and unpinned ones by SessionComparators(22).
                    val pinned = ArrayList<Any?>()
                    val size3 = filtered.size
                    var index3 = 0
                    while (index3 < size3) {
                        val item = filtered[index3]
                        index3++
                        if (pins.containsKey((item as SessionSummary).id)) {
                            pinned.add(item)
                        }
                    }
                    var index4 = 0
                    val pinOrder = PinComparator(pins, 0.toByte())
                    val sortedPinned = CollectionOps.sortedWith(pinned, PinComparator(pinOrder, 1.toByte()))
                    val unpinned = ArrayList<Any?>()
                    val size4 = filtered.size
                    while (index4 < size4) {
                        val item = filtered[index4]
                        index4++
                        if (!pins.containsKey((item as SessionSummary).id)) {
                            unpinned.add(item)
                        }
                    }
                    val sortedUnpinned = CollectionOps.sortedWith(unpinned, SessionComparators(22.toByte())) as Iterable<*>
                    val groups = ArrayList<Any?>()
                    // The pinned group comes first and only when it is non-empty. It is named
                    // pinned and has no bucket.
                    if (!sortedPinned.isEmpty()) {
                        groups.add(SessionGroup("pinned", null, sortedPinned))
                    }
                    // Then there is one group per date bucket, in the order DateBucket lists them,
                    // each holding the unpinned sessions that fall in it. Empty buckets add no
                    // group.
                    val bucketIterator = DateBucket.entriesList.iterator()
                    while (true) {
                        val buckets = bucketIterator as ArrayIterator
                        if (!buckets.hasNext()) {
                            break
                        }
                        val bucket = buckets.next() as DateBucket
                        val inBucket = ArrayList<Any?>()
                        for (item in sortedUnpinned) {
                            val updatedAt = (item as SessionSummary).updatedAt
                            val today: LocalDate =
                                Instant.ofEpochMilli(Defaults.toMillis(currentTime)).atZone(zone).toLocalDate()
                            val day: LocalDate =
                                Instant.ofEpochMilli(Defaults.toMillis(updatedAt)).atZone(zone).toLocalDate()
                            // Days are counted between calendar dates in the system zone, not in
                            // 24-hour spans. 0 or less is today, 1 is yesterday, 2 to 6 is the
                            // previous seven days and 7 or more is older. Worked: updated at 23:50
                            // and read at 00:10 the next day gives 1, yesterday, though only 20
                            // minutes passed.
                            val between = ChronoUnit.DAYS.between(day, today)
                            val itemBucket = if (between <= 0L) {
                                DateBucket.TODAY
                            } else if (between == 1L) {
                                DateBucket.YESTERDAY
                            } else if (between < 7L) {
                                DateBucket.PREVIOUS_7_DAYS
                            } else {
                                DateBucket.OLDER
                            }
                            if (itemBucket == bucket) {
                                inBucket.add(item)
                            }
                        }
                        if (!inBucket.isEmpty()) {
                            groups.add(SessionGroup(bucket.name, bucket, inBucket))
                        }
                    }
                    // The new groups are stored in the slot and used directly on this pass.
                    composer.updateRememberedValue(groups)
                    rememberedGroups = groups
                }
                val groups = rememberedGroups as List<*>
                // hasRunning is true when any visible session is running. It is recomputed only
                // when the visible list changes.
                val runningChanged = composer.changed(sessionList)
                var rememberedRunning = composer.rememberedValue()
                if (runningChanged || rememberedRunning === empty) {
                    var anyRunning = false
                    if (!sessionList.isEmpty()) {
                        for (item in sessionList) {
                            if ((item as SessionSummary).isRunning()) {
                                anyRunning = true
                                break
                            }
                        }
                    }
                    rememberedRunning = anyRunning
                    composer.updateRememberedValue(rememberedRunning)
                }
                val hasRunning = rememberedRunning as Boolean
                val modelsChanged = composer.changed(state.models)
                var rememberedModels = composer.rememberedValue()
                // Labels are keyed by providerId and id joined with a slash, so provider p and
                // model m give the key p/m. The map starts with room for at least 16 entries and
                // keeps insertion order. A repeated key keeps its first position but takes the
                // newer label.
                if (modelsChanged || rememberedModels === empty) {
                    val models = state.models
                    val capacity = MapOps.mapCapacity(CollectionSizes.sizeOrDefault(models, 10))
                    val initialCapacity = if (capacity < 16) 16 else capacity
                    val labels = LinkedHashMap<Any?, Any?>(initialCapacity)
                    for (model in models as Iterable<ModelInfo>) {
                        labels.put("${model.providerId}/${model.id}", TextValues.modelLabel(model.name, model.providerId, model.label()))
                    }
                    composer.updateRememberedValue(labels)
                    rememberedModels = labels
                }
                val modelLabels = rememberedModels as Map<*, *>
                val listState = ListStates.remember(composer)
                var rememberedScrolled = composer.rememberedValue()
                if (rememberedScrolled === empty) {
                    // The scroll flag is derived from listState once and kept for the life of the
                    // screen.
                    rememberedScrolled = StateFactories.derivedState(DerivedLambdas(listState, 4.toByte()))
                    composer.updateRememberedValue(rememberedScrolled)
                }
                val scrolled = rememberedScrolled as ComputedState
                // The start-server action is built over state and onStartServer. It is rebuilt
                // when onStartServer's slot 6 reads 1048576 or when state's slot reads 4.
                val startInvalid = (if ((dirty and 0x380000) == 1048576) 1 else 0) or (if (stateBits != 4) 0 else 1)
                var rememberedStart = composer.rememberedValue()
                if (startInvalid != 0 || rememberedStart === empty) {
                    rememberedStart = SelectLambdas(state, onStartServer, 28.toByte())
                    composer.updateRememberedValue(rememberedStart)
                }
                val startServer = rememberedStart as Action0
                val background = (composer.consume(ColorSchemes.localColorScheme) as AppColors).background
                // The body block receives renameTarget, deleteTarget, moveTarget and projectDialog
                // along with menuOpen and time, so actions inside the list can open the dialogs
                // drawn after the scaffold.
                Scaffolds.scaffold(
                    null,
                    ComposableLambdas.remember(
                        1254196738,
                        SessionsTopBar(state, onSelectFilter, onOpenDrawer, menuOpen, 1.toByte()),
                        composer
                    ),
                    null, null,
                    ComposableLambdas.remember(
                        -1802051937,
                        DialogLambdas(25.toByte(), state, startServer, scrolled, false),
                        composer
                    ),
                    0, background, 0L, null,
                    ComposableLambdas.remember(
                        -262891305,
                        SessionsBody(
                            state, onOpenSession, sessionList, onNewProject, listState, onArchiveSession,
                            onShareSession, onPinSession, onSelectProject, onOpenSettings, onToggleTemporary,
                            onNewSession, hasRunning, project, startServer, groups, modelLabels, projectBySession,
                            onRefresh, menuOpen, projectDialog, time, renameTarget, deleteTarget, moveTarget
                        ),
                        composer
                    ),
                    composer, 805330992, 429
                )
                // Each dialog below is drawn only while its state holder is non-null. It sits in
                // one of two groups with adjacent keys, the empty one standing for the closed
                // case.
                val renaming = renameTarget.value as SessionSummary?
                if (renaming == null) {
                    composer.startReplaceGroup(694568666)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(694568667)
                    // The edited title is reset from the session's title whenever the target id
                    // changes, so opening rename for another session starts from that session's
                    // title.
                    val idChanged = composer.changed(renaming.id)
                    var rememberedText = composer.rememberedValue()
                    if (idChanged || rememberedText === empty) {
                        rememberedText = StateCreation.mutableState(TextValues.textState(renaming.title))
                        composer.updateRememberedValue(rememberedText)
                    }
                    val titleText = rememberedText as MutableState
                    // The dismiss lambda over renameTarget is created once and depends on no
                    // argument.
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = DismissLambdas(renameTarget, 8.toByte())
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    ComposableLambdas.alertDialog(
                        rememberedDismiss as Action0,
                        ComposableLambdas.remember(
                            2052400829,
                            RenameConfirm(onRenameSession, renaming, titleText, renameTarget, 18.toByte()),
                            composer
                        ),
                        null,
                        ComposableLambdas.remember(-436134789, TextLambdas(renameTarget, 15.toByte()), composer),
                        SessionsLambdas.renameTitle,
                        ComposableLambdas.remember(-2021454568, TextLambdas(titleText, 16.toByte()), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276
                    )
                    composer.end(false)
                }
                val moving = moveTarget.value as SessionSummary?
                if (moving == null) {
                    composer.startReplaceGroup(695586427)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(695586428)
                    val projectList = state.projects
                    // The picker gets the id of the project that currently lists the moving
                    // session, looked up in projectBySession. A session in no project passes null.
                    val currentProject = projectBySession.get(moving.id) as ChatProject?
                    val currentProjectId = if (currentProject != null) currentProject.id else null
                    // onMoveSession sits in dirty1 slot 9, so 536870912 there means it changed,
                    // and the select lambda is rebuilt.
                    val moveChanged = (dirty1 and 0x70000000) == 536870912
                    val selectInvalid = composer.changedInstance(moving) or moveChanged
                    var rememberedSelect = composer.rememberedValue()
                    if (selectInvalid || rememberedSelect === empty) {
                        rememberedSelect = MoveCallback(onMoveSession, moving, moveTarget, 26.toByte())
                        composer.updateRememberedValue(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Action1
                    val movingChanged = composer.changedInstance(moving)
                    var rememberedCreate = composer.rememberedValue()
                    if (movingChanged || rememberedCreate === empty) {
                        rememberedCreate = SessionCallbacks(moving, moveTarget, projectDialog, 2.toByte())
                        composer.updateRememberedValue(rememberedCreate)
                    }
                    val onCreate = rememberedCreate as Action0
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = DismissLambdas(moveTarget, 9.toByte())
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    // 24576 supplies the onDismiss slot bits that ProjectPickerDialog does not
                    // compute itself, so the picker can skip when nothing else changed.
                    ProjectPickerDialog(
                        projectList, currentProjectId, onSelect, onCreate, rememberedDismiss as Action0,
                        composer, 24576
                    )
                    composer.end(false)
                }
                val dialogState = projectDialog.value as ProjectDialogState?
                if (dialogState == null) {
                    composer.startReplaceGroup(696076413)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(696076414)
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = DismissLambdas(projectDialog, 10.toByte())
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Action0
                    // Shifting dirty1 right by 15 lines up onRenameProject, onCreateProject and
                    // onDeleteProject (slots 6 to 8) with ProjectDialog's slots 1 to 3, and 0x6000
                    // marks slot 4. Those three callbacks must be non-null whenever a project
                    // dialog is open, since the !! throws otherwise.
                    val shifted = dirty1 shr 15
                    ProjectDialog(
                        dialogState, onRenameProject!!, onCreateProject!!, onDeleteProject!!, onDismiss, composer,
                        (shifted and 0x70) or 0x6000 or (shifted and 0x380) or (shifted and 0x1c00)
                    )
                    composer.end(false)
                }
                val deleting = deleteTarget.value as SessionSummary?
                if (deleting == null) {
                    composer.startReplaceGroup(696367875)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(696367876)
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = DismissLambdas(deleteTarget, 11.toByte())
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    // The delete confirmation is built over onDeleteSession, the session and
                    // deleteTarget; its title and text are shared blocks.
                    ComposableLambdas.alertDialog(
                        rememberedDismiss as Action0,
                        ComposableLambdas.remember(
                            -1991016028,
                            DialogLambdas(onDeleteSession, deleting, deleteTarget, 26.toByte()),
                            composer
                        ),
                        null,
                        ComposableLambdas.remember(-1176961054, TextLambdas(deleteTarget, 17.toByte()), composer),
                        SessionsLambdas.deleteTitle,
                        SessionsLambdas.deleteText,
                        null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276
                    )
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SessionsScreenRestart(
                    state, onRefresh, onOpenDrawer, onNewSession, onOpenSettings, onOpenSession, onStartServer,
                    onSelectFilter, onRenameSession, onDeleteSession, onNewProject, onToggleTemporary, onReload,
                    onPinSession, onArchiveSession, onShareSession, onRenameProject, onCreateProject,
                    onDeleteProject, onMoveSession, onSelectProject, changed
                )
            }
        }

        /**
         * Draws a session row as a box with two layers. Behind is an action row, 208 wide, on the
         * action background. On top is the session surface, moved by an animated offset and driven
         * by a pointer handler, a long click and a click.
         */
        @JvmStatic
        fun SessionListItem(
            session: SessionSummary,
            title: String,
            timestamp: Long,
            onClick: Action0,
            onLeadingAction: Action0,
            onTrailingAction: Action0,
            pinned: Boolean,
            modelLabel: String?,
            onRename: Action0,
            projectName: String?,
            onMove: Action0,
            archived: Boolean,
            onDelete: Action0,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(83780374)
            val dirty = changed or (if (composer.changedInstance(session)) 4 else 2) or
                (if (composer.changed(title)) 32 else 16) or
                (if (composer.changedLong(timestamp)) 256 else 128) or
                (if (composer.changedInstance(onClick)) 2048 else 1024) or
                (if (composer.changedInstance(onLeadingAction)) 16384 else 8192) or
                (if (composer.changedInstance(onTrailingAction)) 131072 else 65536) or
                (if (composer.changedBoolean(pinned)) 1048576 else 524288) or
                (if (composer.changed(modelLabel)) 8388608 else 4194304) or
                (if (composer.changedInstance(onRename)) 67108864 else 33554432) or
                (if (composer.changed(projectName)) 536870912 else 268435456)
            val dirty1 = (if (composer.changedInstance(onMove)) 4 else 2) or
                (if (composer.changedBoolean(archived)) 32 else 16) or
                (if (composer.changedInstance(onDelete)) 256 else 128)
            // A skip needs all ten dirty slots and three dirty1 slots to read unchanged; 306783378
            // and 146 are the sums of their unchanged marks. changed is merged into dirty but not
            // into dirty1.
            if (composer.shouldExecute(
                    dirty and 1,
                    (0x12492493 and dirty) != 306783378 || (dirty1 and 0x93) != 146
                )
            ) {
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.Empty
                if (remembered === empty) {
                    remembered = StateCreation.mutableState(false)
                    composer.updateRememberedValue(remembered)
                }
                val menuOpen = remembered as MutableState
                // The offset starts at 0 and is kept for the life of the row. So is the coroutine
                // scope, which is passed with it to the pointer handler and the click lambda.
                var rememberedOffset = composer.rememberedValue()
                if (rememberedOffset === empty) {
                    rememberedOffset = Motion.animatable(0.0f)
                    composer.updateRememberedValue(rememberedOffset)
                }
                val offset = rememberedOffset as AnimatableValue
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === empty) {
                    rememberedScope = Effects.rememberScope(composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val scope = rememberedScope as CoroutineScope
                // Both widths are given in density-independent units and converted to pixels with
                // the current density. 208 matches the width of the inner action row below.
                val density = composer.consume(Locals.localDensity) as Density
                val actionsWidth = density.toPx(208.0f)
                val threshold = density.toPx(40.0f)
                val base = Sizing.modifier
                val clipped = Paddings.clip(base, Shapes.rounded(12.0f))
                // The outer box aligns children to the top start and is clipped to a 12 rounded
                // shape. The action layer is emitted first, so the surface added later is drawn
                // over it.
                val boxPolicy = Boxes.measurePolicy(SharedKeys.topStart, false)
                val hashCode = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = SessionsLambdas.materialize(composer, clipped)
                composer.startReusableNode()
                val inserting = composer.inserting
                val factory = ComposerEventKey.Constructor
                if (inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = SharedKeys.setMeasurePolicy
                Updaters.set(setPolicy, composer, boxPolicy)
                val setLocals = SharedKeys.setLocalMap
                Updaters.set(setLocals, composer, localMap)
                val setHash = SharedKeys.setCompositeKeyHash
                Updaters.set(setHash, composer, hashCode)
                Updaters.reconcile(composer)
                val setModifier = SharedKeys.setModifier
                Updaters.set(setModifier, composer, materialized)
                // The action layer is centered and filled with actionBackground. Its row spaces
                // its children apart and centers them vertically.
                val aligned = AlignedModifier(SharedKeys.center, true)
                val colorScheme = ColorSchemes.localColorScheme
                val actionsModifier = Backgrounds.background(
                    aligned,
                    (composer.consume(colorScheme) as AppColors).actionBackground,
                    Defaults.rectangleShape
                )
                val alignment = SharedKeys.centerVertically
                val arrangement = Arrangements.spaceBetween
                val rowPolicy = Rows.measurePolicy(arrangement, alignment, composer, 54)
                val hashCode1 = composer.compoundKeyHash.hashCode()
                val localMap1 = composer.currentLocalMap()
                val materialized1 = SessionsLambdas.materialize(composer, actionsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setPolicy, composer, rowPolicy)
                Updaters.set(setLocals, composer, localMap1)
                ComposeHelpers.setCompositeHash(hashCode1, composer, setHash, composer)
                Updaters.set(setModifier, composer, materialized1)
                // The inner row has a fixed width of 208 and holds the leading and trailing text
                // buttons.
                val innerModifier = Sizing.width(208.0f)
                val innerPolicy = Rows.measurePolicy(arrangement, alignment, composer, 54)
                val hashCode2 = composer.compoundKeyHash.hashCode()
                val localMap2 = composer.currentLocalMap()
                val materialized2 = SessionsLambdas.materialize(composer, innerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setPolicy, composer, innerPolicy)
                Updaters.set(setLocals, composer, localMap2)
                ComposeHelpers.setCompositeHash(hashCode2, composer, setHash, composer)
                Updaters.set(setModifier, composer, materialized2)
                // The leading click wrapper is rebuilt when onLeadingAction's slot 4 reads 16384.
                val leadingInvalid = if ((0xe000 and dirty) == 16384) 1 else 0
                var rememberedLeading = composer.rememberedValue()
                if (leadingInvalid != 0 || rememberedLeading === empty) {
                    rememberedLeading = ActionClick(onLeadingAction, 5.toByte())
                    composer.updateRememberedValue(rememberedLeading)
                }
                val leadingClick = rememberedLeading as Action0
                val leadingContent = SessionsLambdas.leadingActionContent
                val notChanged = false
                Buttons.textButton(leadingClick, null, false, null, null, null, leadingContent, composer, 805306368, 510)
                // The trailing wrapper likewise watches slot 5 for 131072.
                val trailingInvalid = if ((dirty and 0x70000) == 131072) 1 else 0
                var rememberedTrailing = composer.rememberedValue()
                if (trailingInvalid != 0 || rememberedTrailing === empty) {
                    rememberedTrailing = ActionClick(onTrailingAction, 6.toByte())
                    composer.updateRememberedValue(rememberedTrailing)
                }
                Buttons.textButton(
                    rememberedTrailing as Action0, null, false, null, null, null,
                    SessionsLambdas.trailingActionContent, composer, 805306368, 510
                )
                // The two ends close the inner row and then the action row, in reverse order of
                // their starts.
                composer.end(true)
                composer.end(true)
                val background = (composer.consume(colorScheme) as AppColors).background
                // The foreground's offset lambda reads the animatable and is rebuilt only if the
                // offset object itself changes.
                val offsetChanged = composer.changedInstance(offset)
                var rememberedOffsetLambda = composer.rememberedValue()
                if (offsetChanged || rememberedOffsetLambda === empty) {
                    rememberedOffsetLambda = OffsetLambda(offset, 1.toByte())
                    composer.updateRememberedValue(rememberedOffsetLambda)
                }
                val offsetModifier = SessionsLambdas.offsetBy(base, rememberedOffsetLambda as Action1)
                // The pointer handler is rebuilt when the scope, the offset or either pixel width
                // changes, for example after a density change.
                val swipeInvalid = composer.changedInstance(scope) or composer.changedInstance(offset) or
                    composer.changedFloat(threshold) or composer.changedFloat(actionsWidth)
                var rememberedSwipe = composer.rememberedValue()
                if (swipeInvalid || rememberedSwipe === empty) {
                    rememberedSwipe = SwipeHandler(scope, offset, threshold, actionsWidth)
                    composer.updateRememberedValue(rememberedSwipe)
                }
                val handler = rememberedSwipe as PointerInputEventHandler
                val swipeModifier = PointerInputs.pointerInput(offsetModifier, UnitValue.instance, handler)
                // The long-click lambda is built once over menuOpen.
                var rememberedLongClick = composer.rememberedValue()
                val menuState: MutableState
                if (rememberedLongClick === empty) {
                    menuState = menuOpen
                    rememberedLongClick = DismissLambdas(menuState, 3.toByte())
                    composer.updateRememberedValue(rememberedLongClick)
                } else {
                    menuState = menuOpen
                }
                val onLongClick = rememberedLongClick as Action0
                // The click lambda is built over the offset, the scope and onClick, and is rebuilt
                // when any of them changes. onClick is watched through its slot 3 mark, 2048.
                val clickInvalid = composer.changedInstance(offset) or composer.changedInstance(scope) or
                    (if ((dirty and 0x1c00) == 2048) true else notChanged)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick === empty) {
                    rememberedClick = SessionCallbacks(offset, scope, onClick, 1.toByte())
                    composer.updateRememberedValue(rememberedClick)
                }
                // The surface content receives every display argument, plus the menu flag and the
                // action callbacks.
                Surfaces.surface(
                    Clickables.combinedClickable(swipeModifier, onLongClick, rememberedClick as Action0),
                    null, background, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.remember(
                        -1490739627,
                        SessionItemLambda(
                            session, title, modelLabel, projectName, pinned, timestamp, menuState, onRename,
                            onMove, onDelete, onLeadingAction, onTrailingAction, archived
                        ),
                        composer
                    ),
                    composer, 12582912, 122
                )
                // Closes the outer box opened at the start of the body.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = SessionItemLambda(
                    session, title, timestamp, onClick, onLeadingAction, onTrailingAction, pinned, modelLabel,
                    onRename, projectName, onMove, archived, onDelete, changed
                )
            }
        }

        /**
         * Draws an icon toggle, 48 in size, that is checked when temporary is true. Its label is
         * the off string when temporary and the on string otherwise, and its checked colors come
         * from the tertiary pair.
         */
        @JvmStatic
        fun TemporaryChatToggle(changed: Int, onToggle: Action0, composer: UiComposer, temporary: Boolean) {
            composer.startRestartGroup(-1867468808)
            // temporary holds slot 0 and onToggle slot 1, even though the parameters are declared
            // in another order; bits in changed must follow the slots.
            val dirty = (if (composer.changedBoolean(temporary)) 4 else 2) or changed or
                (if (composer.changedInstance(onToggle)) 32 else 16)
            val changedFlag = 1
            // Worked: with both unchanged, the masked value is 2 + 16 = 18, so the body may be
            // skipped.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val description = Resources.string(
                    if (temporary) dev.opencode.android.R.string.sessions_temporary_off
                    else dev.opencode.android.R.string.sessions_temporary_on,
                    composer
                )
                // The check-change wrapper is rebuilt when onToggle reads changed, 32 in slot 1.
                val toggleInvalid = if ((dirty and 0x70) != 32) 0 else changedFlag
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.Empty
                if (toggleInvalid != 0 || remembered === empty) {
                    remembered = ToggleClick(onToggle, 12.toByte())
                    composer.updateRememberedValue(remembered)
                }
                val onCheckedChange = remembered as Action1
                val sized = Sizing.size(Modifiers.base, 48.0f)
                val descriptionChanged = composer.changed(description)
                var rememberedLabel = composer.rememberedValue()
                if (descriptionChanged || rememberedLabel === empty) {
                    rememberedLabel = SemanticsLabel(description, 12.toByte())
                    composer.updateRememberedValue(rememberedLabel)
                }
                // The semantics label lambda is rebuilt when the description text changes.
                val labelled = Semantics.semantics(sized, false, rememberedLabel as Action1)
                val colorScheme = ColorSchemes.localColorScheme
                val contentColor = (composer.consume(colorScheme) as AppColors).onSurfaceVariant
                val checkedContainer = (composer.consume(colorScheme) as AppColors).tertiary
                val checkedContent = (composer.consume(colorScheme) as AppColors).onTertiary
                val containerColor = ColorValue.UnspecifiedColor
                val disabledAlpha = ToggleTokens.disabledAlpha
                val disabledContent = ColorValue.withAlpha(disabledAlpha, contentColor)
                val colors = composer.consume(colorScheme) as AppColors
                val localContent = (composer.consume(ContentColors.localContentColor) as ColorValue).value
                // Default toggle colors are built once per color scheme object and stored on it,
                // so later toggles reuse them.
                var defaults = colors.iconToggleColors
                if (defaults == null) {
                    val transparent = ColorValue.TransparentColor
                    defaults = ToggleColors(
                        transparent, localContent, transparent, ColorValue.withAlpha(disabledAlpha, localContent),
                        transparent, ColorSchemes.fromToken(colors, ToggleTokens.checkedContentToken)
                    )
                    colors.iconToggleColors = defaults
                }
                // 16L is the unspecified color; it falls back to the defaults.
                val resolvedContainer = if (containerColor != 16L) containerColor else defaults.containerColor
                val resolvedContent = if (contentColor == 16L) defaults.contentColor else contentColor
                // containerColor is set to ColorValue.UnspecifiedColor above. When that value is
                // 16, both the container and the disabled container come from the defaults, which
                // are transparent.
                val resolvedDisabledContainer =
                    if (containerColor != 16L) containerColor else defaults.disabledContainerColor
                val resolvedDisabledContent =
                    if (disabledContent != 16L) disabledContent else defaults.disabledContentColor
                val resolvedCheckedContainer =
                    if (checkedContainer == 16L) defaults.checkedContainerColor else checkedContainer
                val resolvedCheckedContent =
                    if (checkedContent == 16L) defaults.checkedContentColor else checkedContent
                // (dirty and 0xe) passes temporary's slot 0 bits to the toggle, whose first
                // argument is temporary.
                SharedUi.iconToggleButton(
                    temporary, onCheckedChange, labelled, false,
                    ToggleColors(
                        resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent,
                        resolvedCheckedContainer, resolvedCheckedContent
                    ),
                    null, composer, (dirty and 0xe) or 0xc00000
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ToggleRestart(temporary, onToggle, changed, 2.toByte())
            }
        }

        /** The muted text style of a settings field (ComposeLambdaWrapper). */
        @JvmField
        val styleMuted = androidx.compose.ui.text.TextStyle(fontSize = androidx.compose.ui.unit.TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp))

        /** A small badge with [text], emphasised when [strong] (ComposeLambdaWrapper kind 7 restarts it). */
        @JvmStatic
        fun styleBadge(text: String, strong: Boolean, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
            composer.compose {
                // The container is the theme's primary color for a strong badge and surfaceVariant
                // otherwise; the text is the badge's only content.
                androidx.compose.material3.Badge(
                    modifier,
                    containerColor = if (strong) androidx.compose.material3.MaterialTheme.colorScheme.primary else androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant,
                ) { androidx.compose.material3.Text(text) }
            }
    }
}
