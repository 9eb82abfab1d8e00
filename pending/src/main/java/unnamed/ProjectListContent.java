package unnamed;

import dev.opencode.android.R;
import dev.opencode.android.sessions.ChatProject;

import java.util.Iterator;
import java.util.List;

/**
 * Two-argument composable body. Kind 0 delegates to projectMenu, and any other kind lays out the
 * menu column itself. Which constructor was used decides the kind.
 */
public final class ProjectListContent
implements Lambda2 {
   public final byte kind;
   public final List projects;
   public final String selectedName;
   public final Lambda0 onNewClick;
   public final Lambda1 onSelect;


   /**
    * Always builds the kind-0 variant. The flags argument is not stored.
    */
   public ProjectListContent(List projects, String selectedName, Lambda0 onNewClick, Lambda1 onSelect, int flags) {
      this.kind = 0;
      super();
      this.projects = projects;
      this.selectedName = selectedName;
      this.onNewClick = onNewClick;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object param1, Object param2) {
      byte kind = this.kind;
      VoidResult result = VoidResult.INSTANCE;
      switch (kind) {
         case 0: {
            UiComposer composer = (UiComposer) param1;
            ((Integer) param2).getClass();
            int flags = RecomposeFlags.update(1);
            MutableStateFlowFactory.projectMenu(projects, this.selectedName, onNewClick, this.onSelect, composer, flags);
            return result;
         }
         default: {
            // Lays out one item per project, an optional "no project" item and the "new project" item in a scrolling column.
            UiComposer composer = (UiComposer) param1;
            int changed = (Integer) param2;
            // The low two bits of changed decide whether the body may be skipped. When they equal
            // 2 and the composer allows it, the code jumps to skipToGroupEnd below.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               UiModifier modifier = ScrollModifiers.verticalScroll(EmptyModifier.INSTANCE, ScrollModifiers.rememberScrollState(composer), true);
               ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.TOP, NodeProps.START, composer, 0);
               int keyHash = Long.hashCode(composer.compoundKeyHash);
               LocalMap locals = composer.currentLocalMap();
               UiModifier materialized = UiSupport.materialize(composer, modifier);
               // The layout node is created only while inserting and reused on recomposition. Its
               // policy, locals, key hash and modifier are set before any item is emitted.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
               } else {
                  composer.useNode();
               }
               NodeUpdater.set(NodeProps.SET_MEASURE_POLICY, composer, measurePolicy);
               NodeUpdater.set(NodeProps.SET_LOCALS, composer, locals);
               Integer keyHashBoxed = keyHash;
               NodeUpdater.set(NodeProps.SET_KEY_HASH, composer, keyHashBoxed);
               NodeUpdater.applyKeyHash(composer);
               NodeUpdater.set(NodeProps.SET_MODIFIER, composer, materialized);
               // Fixed group keys keep the project items, the "no project" item and its empty
               // branch in separate slot groups. Switching between branches then replaces groups
               // instead of mismatching them.
               composer.startReplaceGroup(732142473);
               Iterator iterator = projects.iterator();
               String selected;
               Lambda1 onSelect;
               EmptyMarker empty;
               // selectedName, onSelect and the empty marker are read before the exit check, so
               // they are set even for an empty project list.
               while (true) {
                  boolean hasNext = iterator.hasNext();
                  selected = this.selectedName;
                  onSelect = this.onSelect;
                  empty = Remembered.EMPTY;
                  if (!hasNext) {
                     break;
                  }
                  ChatProject project = (ChatProject) iterator.next();
                  VectorIcon icon = ProjectIcons.projectIcon();
                  String title = project.displayName;
                  // An item is marked selected when the project id equals selectedName.
                  boolean isSelected = Objects2.areEqual(project.id, selected);
                  // Non-short-circuit | makes both checks run every time, so each records its
                  // value. The callback is rebuilt only when onSelect or the project instance
                  // changed, or nothing was remembered yet.
                  boolean invalid = composer.changed(onSelect) | composer.changedInstance(project);
                  Object callback = composer.rememberedValue();
                  if (invalid || callback == empty) {
                     callback = new ArgumentBoundLambda(onSelect, project, (byte) 26);
                     composer.updateRememberedValue(callback);
                  }
                  MenuItems.menuItem(icon, title, isSelected, (Lambda0) callback, composer, 0);
               }
               composer.endGroup(false);
               // The "no project" item is shown only when selectedName is non-null. A null value
               // still opens and closes an empty group under its own key, so the slot layout stays
               // aligned.
               if (selected != null) {
                  composer.startReplaceGroup(1221923045);
                  VectorIcon folderOff = FolderOffIconCache.cached;
                  if (folderOff == null) {
                     // Built once on first use and cached afterwards.
                     VectorIconBuilder builder = new VectorIconBuilder("Outlined.FolderOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                     long black;
                     SolidFill fill = new SolidFill(black = Colors.BLACK);
                     VectorPathBuilder path = new VectorPathBuilder((byte) 1);
                     path.moveTo(20.0F, 6.0F);
                     path.horizontalLineToRelative(-8.0F);
                     path.relativeLineTo(-2.0F, -2.0F);
                     path.horizontalLineTo(7.17F);
                     path.relativeLineTo(4.0F, 4.0F);
                     path.horizontalLineTo(20.0F);
                     path.verticalLineToRelative(9.17F);
                     path.relativeLineTo(1.76F, 1.76F);
                     path.curveTo(21.91F, 18.65F, 22.0F, 18.34F, 22.0F, 18.0F);
                     path.verticalLineTo(8.0F);
                     path.curveTo(22.0F, 6.9F, 21.1F, 6.0F, 20.0F, 6.0F);
                     path.close();
                     VectorIconBuilder.addPath(builder, path.segments, fill);
                     SolidFill fill2 = new SolidFill(black);
                     VectorPathBuilder path2 = new VectorPathBuilder((byte) 1);
                     path2.moveTo(2.1F, 2.1F);
                     path2.lineTo(0.69F, 3.51F);
                     path2.relativeLineTo(1.56F, 1.56F);
                     path2.curveTo(2.1F, 5.35F, 2.01F, 5.66F, 2.01F, 6.0F);
                     path2.lineTo(2.0F, 18.0F);
                     path2.relativeCurveTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                     path2.horizontalLineToRelative(13.17F);
                     path2.relativeLineTo(3.31F, 3.31F);
                     path2.relativeLineTo(1.41F, -1.41F);
                     path2.lineTo(2.1F, 2.1F);
                     path2.close();
                     path2.moveTo(4.0F, 18.0F);
                     path2.verticalLineTo(6.83F);
                     path2.lineTo(15.17F, 18.0F);
                     path2.horizontalLineTo(4.0F);
                     path2.close();
                     VectorIconBuilder.addPath(builder, path2.segments, fill2);
                     folderOff = builder.build();
                     FolderOffIconCache.cached = folderOff;
                  }
                  String noneLabel = ResourceStrings.stringResource(R.string.projects_none, composer);
                  boolean selectChanged = composer.changed(onSelect);
                  Object callback = composer.rememberedValue();
                  // This callback depends only on onSelect, so it is rebuilt when onSelect changes
                  // or nothing was remembered yet.
                  if (selectChanged || callback == empty) {
                     callback = new CallbackLambda(onSelect, (byte) 12);
                     composer.updateRememberedValue(callback);
                  }
                  MenuItems.menuItem(folderOff, noneLabel, false, (Lambda0) callback, composer, 384);
                  composer.endGroup(false);
               } else {
                  composer.startReplaceGroup(1222207501);
                  composer.endGroup(false);
               }
               MenuItems.menuItem(ActionIcons.newProjectIcon(), ResourceStrings.stringResource(R.string.projects_new_ellipsis, composer), false, onNewClick, composer, 384);
               // Closes the column node opened by startReusableNode. The replace groups above are
               // closed with false.
               composer.endGroup(true);
               return result;
            }
            // When skipped, the output from the previous composition is kept unchanged.
            composer.skipToGroupEnd();
            return result;
         }
      }
   }

   /**
    * Builds the kind-1 variant, which lays out the column directly.
    */
   public ProjectListContent(List projects, String selectedName, Lambda1 onSelect, Lambda0 onNewClick) {
      this.kind = 1;
      this.projects = projects;
      this.selectedName = selectedName;
      this.onSelect = onSelect;
      this.onNewClick = onNewClick;
   }
}
