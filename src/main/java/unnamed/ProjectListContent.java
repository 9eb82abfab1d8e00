/*
 * Compose content for the project picker, called by the composer with a Composer and its change
 * flags. When the flags allow, it emits one column layout node. Inside the column it places a menu
 * item per project with a remembered select callback, a no-project item when a selection exists,
 * and a new-project item wired straight to onNewClick. Every constructed instance sets kind to 1,
 * and the switch has only a default branch, so kind never changes the output.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CreateNewFolderKt;
import androidx.compose.material.icons.outlined.FolderKt;
import androidx.compose.material.icons.outlined.FolderOffKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import dev.opencode.android.R;
import dev.opencode.android.sessions.ChatProject;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The project picker's list (the move-to-project dialog): one item per project, "no project" and
 * "new project" in a scrolling column. (Kind 0, the restart of a projectMenu composable that no
 * file holds, was made by nothing and stays out.)
 */
public final class ProjectListContent
implements Function2 {
   public final byte kind;
   public final List projects;
   public final String selectedName;
   public final Function0 onNewClick;
   public final Function1 onSelect;


   @Override
   public final Object invoke(Object param1, Object param2) {
      byte kind = this.kind;
      Unit result = Unit.INSTANCE;
      switch (kind) {
         default: {
            // Lays out one item per project, an optional "no project" item and the "new project" item in a scrolling column.
            Composer composer = (Composer) param1;
            int changed = (Integer) param2;
            // When this returns false, nothing is emitted and skipToGroupEnd keeps the content
            // this group produced before.
            if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
               // The scroll state is remembered in composition, so the scroll offset survives
               // recomposition.
               Modifier modifier = ScrollKt.verticalScroll(Modifier.Companion, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
               MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
               // The column node is created on first insertion and reused afterwards. Its measure
               // policy, composition locals, key hash and modifier are all set before any child is
               // emitted, and endNode at the end closes it.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(ComposeUiNode.Companion.getConstructor());
               } else {
                  composer.useNode();
               }
               uv0.D(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
               uv0.D(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
               Integer keyHashBoxed = keyHash;
               uv0.D(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
               uv0.A(composer);
               uv0.D(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
               // The project items sit in their own replace group, which is ended before the
               // optional item begins.
               composer.startReplaceGroup(732142473);
               Iterator iterator = projects.iterator();
               String selected;
               Function1 onSelect;
               Object empty;
               while (true) {
                  boolean hasNext = iterator.hasNext();
                  // selectedName, onSelect and the empty sentinel are loaded on every pass, so
                  // they still hold values after the loop ends, even when projects is empty.
                  selected = this.selectedName;
                  onSelect = this.onSelect;
                  empty = ComposerSentinels.EMPTY;
                  if (!hasNext) {
                     break;
                  }
                  ChatProject project = (ChatProject) iterator.next();
                  ImageVector icon = FolderKt.getFolder(Icons.Outlined.INSTANCE);
                  String title = project.projectName;
                  // selectedName is compared with projectId, not with the project name. A null
                  // selectedName marks no item as selected.
                  boolean isSelected = Objects2.areEqual(project.projectId, selected);
                  // The bitwise or makes both change checks run on every pass. The callback is
                  // rebuilt only when onSelect or this project changed, or when nothing was
                  // remembered yet; otherwise the stored instance is reused and the item receives
                  // the same lambda.
                  boolean invalid = composer.changed(onSelect) | composer.changedInstance(project);
                  Object callback = composer.rememberedValue();
                  if (invalid || callback == empty) {
                     callback = new SwitchingTask(onSelect, project, (byte) 26);
                     composer.updateRememberedValue(callback);
                  }
                  MenuItems.menuItem(icon, title, isSelected, (Function0) callback, composer, 0);
               }
               composer.endReplaceGroup();
               // The no-project item appears only when selectedName is non-null, and it is never
               // shown as selected.
               if (selected != null) {
                  composer.startReplaceGroup(1221923045);
                  // The material icon Outlined.FolderOff (its path data stood here, merged from the icon library).
                  ImageVector folderOff = FolderOffKt.getFolderOff(Icons.Outlined.INSTANCE);
                  String noneLabel = StringResources_androidKt.stringResource(R.string.projects_none, composer, 0);
                  boolean selectChanged = composer.changed(onSelect);
                  Object callback = composer.rememberedValue();
                  if (selectChanged || callback == empty) {
                     // This callback carries a null project in place of a ChatProject.
                     callback = new SwitchingTask(onSelect, null, (byte) 27);
                     composer.updateRememberedValue(callback);
                  }
                  MenuItems.menuItem(folderOff, noneLabel, false, (Function0) callback, composer, 384);
                  composer.endReplaceGroup();
               } else {
                  // The empty group uses a different key, so the two outcomes never share slot
                  // contents.
                  composer.startReplaceGroup(1222207501);
                  composer.endReplaceGroup();
               }
               // The new-project item always comes last and is never selected. onNewClick is
               // passed directly, with no remembered wrapper.
               MenuItems.menuItem(CreateNewFolderKt.getCreateNewFolder(Icons.Outlined.INSTANCE), StringResources_androidKt.stringResource(R.string.projects_new_ellipsis, composer, 0), false, onNewClick, composer, 384);
               composer.endNode();
               return result;
            }
            composer.skipToGroupEnd();
            return result;
         }
      }
   }

   public ProjectListContent(List projects, String selectedName, Function1 onSelect, Function0 onNewClick) {
      this.kind = 1;
      this.projects = projects;
      this.selectedName = selectedName;
      this.onSelect = onSelect;
      this.onNewClick = onNewClick;
   }
}
