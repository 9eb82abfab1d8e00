/*
 * Packs many Compose content lambdas, click handlers and one navigation callback into a single
 * two-argument Kotlin function type, with the byte tag choosing which body runs. A constructor
 * stores the tag and up to three captured objects, and invoke switches on the tag and casts those
 * captures to what that branch expects. Most branches take a Composer and change flags, emit UI
 * and either skip their group or remember callbacks keyed on their inputs before calling a shared
 * composable. Tags 3 and 14 instead act on plain string and boolean arguments. The longer bodies
 * sit in private helpers that invoke calls directly, and each branch returns Unit.INSTANCE on its
 * normal path.
 */
package unnamed;

import dev.opencode.android.providers.ProviderSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import dev.opencode.android.MainActivity;
import dev.opencode.android.R;
import dev.opencode.android.memory.MemoryViewModel;
import dev.opencode.android.repository.SavedPrompt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Composable content and callback lambdas; {@code tag} selects which body runs and how the captures are used.
 */
public final class ContentLambda4 implements Function2 {
   /**
    * Picks the branch of invoke: values 0 to 21 and 24 to 28 that have a case run their own body,
    * and every other byte value falls to the default sheet branch. The field is final, so an
    * instance keeps one role for its whole life.
    */
   public final byte tag;
   /**
    * First captured object, whose type depends on the tag: the provider view model for tag 11, the
    * popup for tag 0, the sheet state for the default branch. Each branch casts it when invoked,
    * so a capture of the wrong type fails with ClassCastException at invoke time, not at
    * construction.
    */
   public final Object capture1;
   /**
    * Second captured object. Like the first, it is cast per tag: for example the on-close callback
    * for tag 0, the onboarding state for tag 11 and the dismiss callback for the sheet branch.
    */
   public final Object capture2;
   /**
    * Third captured object. Depending on the tag it is the on-select callback for tag 0, the
    * activity for tag 11 or the confirm callback for the sheet branch.
    */
   public final Object capture3;

   /**
    * Stores the arguments in field order: the first capture goes to capture1, the second to
    * capture2 and the third to capture3.
    */
   public ContentLambda4(byte tag, Object capture1, Object capture2, Object capture3, boolean marker) {
      this.tag = tag;
      this.capture1 = capture1;
      this.capture2 = capture2;
      this.capture3 = capture3;
   }

   /**
    * Draws the onboarding screen for tag 11. It reads the provider setup state, remembers one
    * callback per view model or activity action, and passes them all by position to
    * AppScreens.onboardingScreen. The composer hands out remembered slots in call order, so the
    * sequence of rememberedValue calls here must stay the same on every composition and must never
    * become conditional. Adding, removing or reordering a callback shifts every later slot and
    * would hand a callback of the wrong type to a later cast.
    */
   private final Object onboardingContent(Object input1, Object input2) {
      ProviderSetupViewModel viewModel = (ProviderSetupViewModel) this.capture1;
      MainActivity mainActivity = (MainActivity) this.capture3;
      // Reading getValue inside this group subscribes it to the state, so a new ProviderSetupState
      // value recomposes the screen with fresh data while the remembered callbacks are reused.
      State onboardingState = (MutableState) this.capture2;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      MainActivityCompanion companion = MainActivity.Companion;
      // The low bit of changed and whether its two low bits differ from 2 are handed to
      // shouldExecute. When it returns false, skipToGroupEnd keeps what the last composition
      // produced and none of the remembered slots below are read.
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         ProviderSetupState value = (ProviderSetupState) onboardingState.getValue();
         // changedInstance compares by identity. A new view model object therefore rebuilds this
         // reference, while an equal but distinct object also counts as a change.
         boolean chooseAccountChanged = composer.changedInstance(viewModel);
         Object chooseAccountValue = composer.rememberedValue();
         // The sentinel that rememberedValue returns for a slot never written before. Comparing
         // against it with == is how each block below detects the first composition.
         Object empty = ComposerSentinels.EMPTY;
         // Method references on the view model are remembered until the view model instance changes.
         if (chooseAccountChanged || chooseAccountValue == empty) {
            // The first constructor argument matches the number of parameters in the named JVM
            // signature: 0 for these ()V actions, 1 for the String or model-taking refs and 2 for
            // updateFormField. The trailing byte chooses which body the reference class runs.
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "chooseOpenCodeAccount", "chooseOpenCodeAccount()V", 0, (byte) 19);
            composer.updateRememberedValue(ref);
            chooseAccountValue = ref;
         }
         // The remembered object must implement both KFunction and Function0. A slot mix-up that
         // returned another remembered callback would surface here as a ClassCastException.
         Function0 chooseAccount = (Function0) (KFunction) chooseAccountValue;
         boolean openProvidersChanged = composer.changedInstance(viewModel);
         Object openProvidersValue = composer.rememberedValue();
         if (openProvidersChanged || openProvidersValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "openProviders", "openProviders()V", 0, (byte) 22);
            composer.updateRememberedValue(ref);
            openProvidersValue = ref;
         }
         Function0 openProviders = (Function0) (KFunction) openProvidersValue;
         boolean openCustomChanged = composer.changedInstance(viewModel);
         Object openCustomValue = composer.rememberedValue();
         if (openCustomChanged || openCustomValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "openCustom", "openCustom()V", 0, (byte) 26);
            composer.updateRememberedValue(ref);
            openCustomValue = ref;
         }
         Function0 openCustom = (Function0) (KFunction) openCustomValue;
         boolean openGoChanged = composer.changedInstance(viewModel);
         Object openGoValue = composer.rememberedValue();
         if (openGoChanged || openGoValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "openGo", "openGo()V", 0, (byte) 29);
            composer.updateRememberedValue(ref);
            openGoValue = ref;
         }
         Function0 openGo = (Function0) (KFunction) openGoValue;
         boolean openConnectionsChanged = composer.changedInstance(viewModel);
         Object openConnectionsValue = composer.rememberedValue();
         if (openConnectionsChanged || openConnectionsValue == empty) {
            // A second reference class with the same remember pattern. Its byte values start again
            // from 0 because they select bodies inside SecondaryActionRef, not inside
            // ActionStateTask.
            SecondaryActionRef ref = new SecondaryActionRef(0, viewModel, ProviderSetupViewModel.class, "openConnections", "openConnections()V", 0, (byte) 0);
            composer.updateRememberedValue(ref);
            openConnectionsValue = ref;
         }
         Function0 openConnections = (Function0) (KFunction) openConnectionsValue;
         boolean skipChanged = composer.changedInstance(viewModel);
         Object skipValue = composer.rememberedValue();
         if (skipChanged || skipValue == empty) {
            SecondaryActionRef ref = new SecondaryActionRef(0, viewModel, ProviderSetupViewModel.class, "skip", "skip()V", 0, (byte) 1);
            composer.updateRememberedValue(ref);
            skipValue = ref;
         }
         Function0 skip = (Function0) (KFunction) skipValue;
         boolean skipAltChanged = composer.changedInstance(viewModel);
         Object skipAltValue = composer.rememberedValue();
         if (skipAltChanged || skipAltValue == empty) {
            // A second reference to the same skip method, with its own byte and its own remembered
            // slot. Both skip callbacks are passed to the screen as separate parameters.
            SecondaryActionRef ref = new SecondaryActionRef(0, viewModel, ProviderSetupViewModel.class, "skip", "skip()V", 0, (byte) 2);
            composer.updateRememberedValue(ref);
            skipAltValue = ref;
         }
         Function0 skipAlt = (Function0) (KFunction) skipAltValue;
         boolean backChanged = composer.changedInstance(viewModel);
         Object backValue = composer.rememberedValue();
         if (backChanged || backValue == empty) {
            SecondaryActionRef ref = new SecondaryActionRef(0, viewModel, ProviderSetupViewModel.class, "back", "back()V", 0, (byte) 3);
            composer.updateRememberedValue(ref);
            backValue = ref;
         }
         Function0 back = (Function0) (KFunction) backValue;
         boolean updateSearchChanged = composer.changedInstance(viewModel);
         Object updateSearchValue = composer.rememberedValue();
         if (updateSearchChanged || updateSearchValue == empty) {
            // A one-argument reference, cast to Function1 below, that forwards the search text to
            // updateSearch.
            ValueRef ref = new ValueRef(1, viewModel, ProviderSetupViewModel.class, "updateSearch", "updateSearch(Ljava/lang/String;)V", 0, (byte) 1);
            composer.updateRememberedValue(ref);
            updateSearchValue = ref;
         }
         Function1 updateSearch = (Function1) (KFunction) updateSearchValue;
         boolean selectIntegrationChanged = composer.changedInstance(viewModel);
         Object selectIntegrationValue = composer.rememberedValue();
         if (selectIntegrationChanged || selectIntegrationValue == empty) {
            // Takes the selected integration summary and forwards it to selectIntegration. The
            // signature string names the parameter type so the reference reports the right method.
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "selectIntegration",
                    "selectIntegration(Ldev/opencode/android/model/IntegrationSummary;)V", 0, (byte) 18);
            composer.updateRememberedValue(ref);
            selectIntegrationValue = ref;
         }
         Function1 selectIntegration = (Function1) (KFunction) selectIntegrationValue;
         boolean selectMethodChanged = composer.changedInstance(viewModel);
         Object selectMethodValue = composer.rememberedValue();
         if (selectMethodChanged || selectMethodValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "selectMethod",
                    "selectMethod(Ldev/opencode/android/model/IntegrationMethod;)V", 0, (byte) 19);
            composer.updateRememberedValue(ref);
            selectMethodValue = ref;
         }
         Function1 selectMethod = (Function1) (KFunction) selectMethodValue;
         boolean updateKeyChanged = composer.changedInstance(viewModel);
         Object updateKeyValue = composer.rememberedValue();
         if (updateKeyChanged || updateKeyValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "updateKey", "updateKey(Ljava/lang/String;)V", 0, (byte) 20);
            composer.updateRememberedValue(ref);
            updateKeyValue = ref;
         }
         Function1 updateKey = (Function1) (KFunction) updateKeyValue;
         boolean updateFormFieldChanged = composer.changedInstance(viewModel);
         Object updateFormFieldValue = composer.rememberedValue();
         if (updateFormFieldChanged || updateFormFieldValue == empty) {
            // The only two-argument reference here, cast to Function2, so the form field callback
            // receives a field key and a value string together.
            BiArgumentRef ref = new BiArgumentRef(2, viewModel, ProviderSetupViewModel.class, "updateFormField",
                    "updateFormField(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 13);
            composer.updateRememberedValue(ref);
            updateFormFieldValue = ref;
         }
         Function2 updateFormField = (Function2) (KFunction) updateFormFieldValue;
         boolean continueFormChanged = composer.changedInstance(viewModel);
         Object continueFormValue = composer.rememberedValue();
         if (continueFormChanged || continueFormValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "continueForm", "continueForm()V", 0, (byte) 20);
            composer.updateRememberedValue(ref);
            continueFormValue = ref;
         }
         Function0 continueForm = (Function0) (KFunction) continueFormValue;
         boolean connectKeyChanged = composer.changedInstance(viewModel);
         Object connectKeyValue = composer.rememberedValue();
         if (connectKeyChanged || connectKeyValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "connectKey", "connectKey()V", 0, (byte) 21);
            composer.updateRememberedValue(ref);
            connectKeyValue = ref;
         }
         Function0 connectKey = (Function0) (KFunction) connectKeyValue;
         // Keyed on the activity rather than the view model, because openUrl is an activity
         // method. Recreating the activity rebuilds only this reference and the two lambdas below
         // that capture it.
         boolean openUrlChanged = composer.changedInstance(mainActivity);
         Object openUrlValue = composer.rememberedValue();
         MainActivity activity;
         // Both branches leave activity equal to mainActivity; the else branch assigns it inline
         // while it builds the reference. The later activity-bound lambdas rely on that value.
         if (!openUrlChanged && openUrlValue != empty) {
            activity = mainActivity;
         } else {
            ActionHandler ref = new ActionHandler(1, activity = mainActivity, MainActivity.class, "openUrl", "openUrl(Ljava/lang/String;)V", 0,
                    (byte) 21);
            composer.updateRememberedValue(ref);
            openUrlValue = ref;
         }
         Function1 openUrl = (Function1) (KFunction) openUrlValue;
         boolean activityActionChanged = composer.changedInstance(activity);
         Object activityActionValue = composer.rememberedValue();
         if (activityActionChanged || activityActionValue == empty) {
            // A plain lambda, not a method reference, so it is cast straight to Function0 without
            // the KFunction step.
            activityActionValue = new OpenLinkAction(activity, (byte) 0);
            composer.updateRememberedValue(activityActionValue);
         }
         Function0 activityAction = (Function0) activityActionValue;
         // The non-short-circuit | makes both changedInstance calls run every time. Each call
         // reads and updates its own slot, so skipping the second one would misalign every slot
         // that follows.
         boolean activityModelChanged = composer.changedInstance(activity) | composer.changedInstance(viewModel);
         Object activityModelValue = composer.rememberedValue();
         if (activityModelChanged || activityModelValue == empty) {
            // Captures both the activity and the view model, so it is rebuilt when either instance
            // changes.
            activityModelValue = new SwitchingTask(activity, viewModel, (byte) 10);
            composer.updateRememberedValue(activityModelValue);
         }
         Function0 activityModelAction = (Function0) activityModelValue;
         boolean disconnectChanged = composer.changedInstance(viewModel);
         Object disconnectValue = composer.rememberedValue();
         if (disconnectChanged || disconnectValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "disconnect", "disconnect(Ljava/lang/String;)V", 0, (byte) 22);
            composer.updateRememberedValue(ref);
            disconnectValue = ref;
         }
         Function1 disconnect = (Function1) (KFunction) disconnectValue;
         boolean showGoModelsChanged = composer.changedInstance(viewModel);
         Object showGoModelsValue = composer.rememberedValue();
         if (showGoModelsChanged || showGoModelsValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "showGoModels", "showGoModels()V", 0, (byte) 23);
            composer.updateRememberedValue(ref);
            showGoModelsValue = ref;
         }
         Function0 showGoModels = (Function0) (KFunction) showGoModelsValue;
         boolean updateOAuthCodeChanged = composer.changedInstance(viewModel);
         Object updateOAuthCodeValue = composer.rememberedValue();
         if (updateOAuthCodeChanged || updateOAuthCodeValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "updateOAuthCode", "updateOAuthCode(Ljava/lang/String;)V", 0,
                    (byte) 23);
            composer.updateRememberedValue(ref);
            updateOAuthCodeValue = ref;
         }
         Function1 updateOAuthCode = (Function1) (KFunction) updateOAuthCodeValue;
         boolean submitOAuthCodeChanged = composer.changedInstance(viewModel);
         Object submitOAuthCodeValue = composer.rememberedValue();
         if (submitOAuthCodeChanged || submitOAuthCodeValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "submitOAuthCode", "submitOAuthCode()V", 0, (byte) 24);
            composer.updateRememberedValue(ref);
            submitOAuthCodeValue = ref;
         }
         Function0 submitOAuthCode = (Function0) (KFunction) submitOAuthCodeValue;
         boolean updateCustomNameChanged = composer.changedInstance(viewModel);
         Object updateCustomNameValue = composer.rememberedValue();
         if (updateCustomNameChanged || updateCustomNameValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "updateCustomName", "updateCustomName(Ljava/lang/String;)V", 0,
                    (byte) 24);
            composer.updateRememberedValue(ref);
            updateCustomNameValue = ref;
         }
         Function1 updateCustomName = (Function1) (KFunction) updateCustomNameValue;
         boolean updateCustomBaseUrlChanged = composer.changedInstance(viewModel);
         Object updateCustomBaseUrlValue = composer.rememberedValue();
         if (updateCustomBaseUrlChanged || updateCustomBaseUrlValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "updateCustomBaseUrl", "updateCustomBaseUrl(Ljava/lang/String;)V", 0,
                    (byte) 25);
            composer.updateRememberedValue(ref);
            updateCustomBaseUrlValue = ref;
         }
         Function1 updateCustomBaseUrl = (Function1) (KFunction) updateCustomBaseUrlValue;
         boolean updateCustomKeyChanged = composer.changedInstance(viewModel);
         Object updateCustomKeyValue = composer.rememberedValue();
         if (updateCustomKeyChanged || updateCustomKeyValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "updateCustomKey", "updateCustomKey(Ljava/lang/String;)V", 0,
                    (byte) 26);
            composer.updateRememberedValue(ref);
            updateCustomKeyValue = ref;
         }
         Function1 updateCustomKey = (Function1) (KFunction) updateCustomKeyValue;
         boolean updateCustomModelsChanged = composer.changedInstance(viewModel);
         Object updateCustomModelsValue = composer.rememberedValue();
         if (updateCustomModelsChanged || updateCustomModelsValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "updateCustomModels", "updateCustomModels(Ljava/lang/String;)V", 0,
                    (byte) 27);
            composer.updateRememberedValue(ref);
            updateCustomModelsValue = ref;
         }
         Function1 updateCustomModels = (Function1) (KFunction) updateCustomModelsValue;
         boolean saveCustomProviderChanged = composer.changedInstance(viewModel);
         Object saveCustomProviderValue = composer.rememberedValue();
         if (saveCustomProviderChanged || saveCustomProviderValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "saveCustomProvider", "saveCustomProvider()V", 0, (byte) 25);
            composer.updateRememberedValue(ref);
            saveCustomProviderValue = ref;
         }
         Function0 saveCustomProvider = (Function0) (KFunction) saveCustomProviderValue;
         boolean selectModelChanged = composer.changedInstance(viewModel);
         Object selectModelValue = composer.rememberedValue();
         if (selectModelChanged || selectModelValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "selectModel",
                    "selectModel(Ldev/opencode/android/model/ModelSummary;)V", 0, (byte) 28);
            composer.updateRememberedValue(ref);
            selectModelValue = ref;
         }
         Function1 selectModel = (Function1) (KFunction) selectModelValue;
         boolean toggleFavoriteChanged = composer.changedInstance(viewModel);
         Object toggleFavoriteValue = composer.rememberedValue();
         if (toggleFavoriteChanged || toggleFavoriteValue == empty) {
            ActionHandler ref = new ActionHandler(1, viewModel, ProviderSetupViewModel.class, "toggleFavorite",
                    "toggleFavorite(Ldev/opencode/android/model/ModelSummary;)V", 0, (byte) 29);
            composer.updateRememberedValue(ref);
            toggleFavoriteValue = ref;
         }
         Function1 toggleFavorite = (Function1) (KFunction) toggleFavoriteValue;
         boolean doneChanged = composer.changedInstance(viewModel);
         Object doneValue = composer.rememberedValue();
         if (doneChanged || doneValue == empty) {
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "done", "done()V", 0, (byte) 27);
            composer.updateRememberedValue(ref);
            doneValue = ref;
         }
         Function0 done = (Function0) (KFunction) doneValue;
         boolean removeCredentialChanged = composer.changedInstance(viewModel);
         Object removeCredentialValue = composer.rememberedValue();
         if (removeCredentialChanged || removeCredentialValue == empty) {
            ValueRef ref = new ValueRef(1, viewModel, ProviderSetupViewModel.class, "removeCredential",
                    "removeCredential(Ldev/opencode/android/model/CredentialSummary;)V", 0, (byte) 0);
            composer.updateRememberedValue(ref);
            removeCredentialValue = ref;
         }
         Function1 removeCredential = (Function1) (KFunction) removeCredentialValue;
         boolean modelActionChanged = composer.changedInstance(viewModel);
         Object modelActionValue = composer.rememberedValue();
         if (modelActionChanged || modelActionValue == empty) {
            // A plain lambda over the view model with byte 3. It is keyed only on the view model
            // and is passed to the screen without a KFunction cast.
            modelActionValue = new ModelActionLambda(viewModel, (byte) 3);
            composer.updateRememberedValue(modelActionValue);
         }
         Function0 modelAction = (Function0) modelActionValue;
         boolean dismissErrorChanged = composer.changedInstance(viewModel);
         Object dismissErrorValue = composer.rememberedValue();
         if (dismissErrorChanged || dismissErrorValue == empty) {
            // The last remembered callback. It is cast inline at the screen call instead of
            // through a local.
            ActionStateTask ref = new ActionStateTask(0, viewModel, ProviderSetupViewModel.class, "dismissError", "dismissError()V", 0, (byte) 28);
            composer.updateRememberedValue(ref);
            dismissErrorValue = ref;
         }
         // All callbacks go in strictly by position. Changing onboardingScreen's parameter order
         // requires the same change here, because many neighbours share the type Function0 or
         // Function1 and a swap would still compile. The trailing zeros are the composer flags
         // this call always sends.
         AppScreens.onboardingScreen(value, chooseAccount, openProviders, openCustom, openGo, openConnections, skip, skipAlt, back,
                 updateSearch, selectIntegration, selectMethod, updateKey, updateFormField, continueForm, connectKey, openUrl,
                 activityAction, activityModelAction, disconnect, showGoModels, updateOAuthCode, submitOAuthCode, updateCustomName,
                 updateCustomBaseUrl, updateCustomKey, updateCustomModels, saveCustomProvider, selectModel, toggleFavorite, done,
                 removeCredential, modelAction, (Function0) (KFunction) dismissErrorValue, composer, 0, 0, 0, 0);
      } else {
         // Reached when no input changed and the group may be skipped; the previous onboarding UI
         // stays as it was.
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Draws the extended floating action button that creates a session for tag 25. Its label
    * depends on whether the session list is temporary, its expanded state comes from a captured
    * State, and its semantics and colours are resolved before extendedFab draws it with onCreate
    * as the click.
    */
   private final Object newSessionFab(Object input1, Object input2) {
      SessionListState sessionsState = (SessionListState) this.capture1;
      Function0 onCreate = (Function0) this.capture2;
      State expanded = (State) this.capture3;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         // When temporary is true the label is sessions_new_temporary, and otherwise sessions_new.
         // The same string feeds the text and the semantics block.
         String label = StringResources.stringResource(sessionsState.temporary ? R.string.sessions_new_temporary : R.string.sessions_new, composer);
         // Reading the expanded state here recomposes the button when it toggles, which switches
         // extendedFab between its wide and collapsed form.
         boolean isExpanded = (Boolean) expanded.getValue();
         Modifier fabModifier = Modifier.Companion;
         // Keyed on the label by equals and on the list state by identity. With | both comparisons
         // run every time, keeping their slots aligned.
         boolean semanticsChanged = composer.changed(label) | composer.changedInstance(sessionsState);
         Object semanticsBlock = composer.rememberedValue();
         if (semanticsChanged || semanticsBlock == ComposerSentinels.EMPTY) {
            semanticsBlock = new SemanticsLambda(label, sessionsState, (byte) 0);
            composer.updateRememberedValue(semanticsBlock);
         }
         // The remembered block fills in the semantics properties. The false argument is passed
         // through to semantics unchanged.
         Modifier semanticModifier = SemanticsModifierKt.semantics(fabModifier, false, (Function1) semanticsBlock);
         CompositionLocal colorLocal = LocalPrefs.KEY;
         // The same colour-scheme composition local is consumed twice, once for the container
         // colour and once for the content colour, so a theme change recolours both.
         long containerColor = FabComposables.primary((ColorScheme) composer.consume(colorLocal));
         long contentColor = FabComposables.onPrimary((ColorScheme) composer.consume(colorLocal));
         // The integer keys given to composableLambda identify each slot lambda's group and must
         // stay the same between compositions. The flag constants 54 and 800 are passed through as
         // they are.
         FabComposables.extendedFab(CloneIcons.composableLambda(872118667, new TextLambda(label, (byte) 24), composer),
                 CloneIcons.composableLambda(-159342550, new IconLambda(sessionsState, (byte) 14), composer), onCreate,
                 semanticModifier, isExpanded, null, containerColor, contentColor, null, composer, 54, 800);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Confirm button of an entry editor dialog for tag 19. The remembered DispatchTask holds the
    * confirm callback, the editor state and the visibility state. It is rebuilt only when the
    * callback changes by equals or the editor changes by identity. Visibility is not a key, so the
    * handler keeps the state object it captured when it was built.
    */
   private final Object entryButton(Object input1, Object input2) {
      Function1 onConfirm = (Function1) this.capture3;
      EntryEditorState editor = (EntryEditorState) this.capture1;
      MutableState visible = (MutableState) this.capture2;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         boolean clickChanged = composer.changed(onConfirm) | composer.changedInstance(editor);
         Object onClick = composer.rememberedValue();
         if (clickChanged || onClick == ComposerSentinels.EMPTY) {
            onClick = new DispatchTask(onConfirm, editor, visible, (byte) 26);
            composer.updateRememberedValue(onClick);
         }
         // Shows a text button whose label is the shared buttonLabel content, with the remembered
         // handler as its click.
         Buttons.textButton((Function0) onClick, null, false, null, null, null, SharedComposables.buttonLabel, composer, 805306368, 510);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Lists saved prompts for tag 20: each prompt becomes a list item with its title, the first
    * line of its text, a prompt icon, a click that goes through the open state and a trailing
    * actions slot that works on the menu state.
    */
   private final Object savedPromptList(Object input1, Object input2) {
      Iterable prompts = (List) this.capture1;
      MutableState openState = (MutableState) this.capture3;
      MutableState menuState = (MutableState) this.capture2;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         // Every iteration reads its own remembered slot, so the number of slots used grows and
         // shrinks with the prompt list.
         for (SavedPrompt prompt : (Iterable<SavedPrompt>) prompts) {
            String title = prompt.title;
            String content = prompt.text;
            // Dereferences the prompt text, so a null text fails here with a NullPointerException
            // before it reaches LineIterator.
            content.getClass();
            LineIterator lines = new LineIterator(content);
            // The first line of the prompt is shown as its supporting text.
            if (lines.hasNext()) {
               String firstLine = (String) lines.next();
               ImageVector icon = PanelComposables.promptIcon();
               // The click handler is rebuilt when the open state changes by equals or when a
               // different prompt object reaches this position in the list.
               boolean clickChanged = composer.changed(openState) | composer.changedInstance(prompt);
               Object onClick = composer.rememberedValue();
               if (clickChanged || onClick == ComposerSentinels.EMPTY) {
                  onClick = new PromptClickLambda(prompt, openState, (byte) 0);
                  composer.updateRememberedValue(onClick);
               }
               // The composableLambda key stays the same for each item, and each item's actions
               // lambda captures that item's prompt.
               AppComposables.listItem(title, null, firstLine, null, icon, (Function0) onClick, false,
                       CloneIcons.composableLambda(1799714797, new PromptActionsLambda(menuState, prompt, (byte) 0), composer),
                       composer, 100663296, 202);
               continue;
            }
            // Reached only when a prompt's text yields no line at all. The message passed is the
            // fixed text "Sequence is empty.".
            Errors.noSuchElement("Sequence is empty.");
            return null;
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Button for a session dialog for tag 24. The click task holds the done callback, the session
    * and the visibility state, and it is keyed on the callback by equals and the session by
    * identity.
    */
   private final Object itemButton(Object input1, Object input2) {
      Function0 onDone = (Function0) this.capture2;
      Session dialog = (Session) this.capture1;
      MutableState visible = (MutableState) this.capture3;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         boolean clickChanged = composer.changed(onDone) | composer.changedInstance(dialog);
         Object onClick = composer.rememberedValue();
         if (clickChanged || onClick == ComposerSentinels.EMPTY) {
            onClick = new DispatchTask(onDone, dialog, visible, (byte) 28);
            composer.updateRememberedValue(onClick);
         }
         // Shows a text button whose label is ModifierExtensions.buttonLabel, with the remembered
         // handler as its click.
         Buttons.textButton((Function0) onClick, null, false, null, null, null, ModifierExtensions.buttonLabel, composer, 805306368, 510);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Confirm button for tag 26 whose dialog capture may be any object. It is compared by identity
    * through changedInstance and handed to DialogButtonLambda with byte 3 together with the
    * confirm callback and the visibility state.
    */
   private final Object selectionButton(Object input1, Object input2) {
      Function1 onConfirm = (Function1) this.capture3;
      Object dialog = this.capture1;
      MutableState visible = (MutableState) this.capture2;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         boolean clickChanged = composer.changed(onConfirm) | composer.changedInstance(dialog);
         Object onClick = composer.rememberedValue();
         if (clickChanged || onClick == ComposerSentinels.EMPTY) {
            onClick = new DialogButtonLambda(onConfirm, dialog, visible, (byte) 3);
            composer.updateRememberedValue(onClick);
         }
         // Shows a text button whose label is the primary button label.
         Buttons.textButton((Function0) onClick, null, false, null, null, null, ComposeUtils.primaryButtonLabel, composer, 805306368, 510);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Secondary button of an action dialog for tag 27. Unlike the other dialog buttons it captures
    * a dismiss callback instead of a visibility state, so all three inputs, confirm, dialog and
    * dismiss, are keys and any change among them rebuilds the handler.
    */
   private final Object actionButton(Object input1, Object input2) {
      Function1 onConfirm = (Function1) this.capture3;
      ActionDialogState dialog = (ActionDialogState) this.capture1;
      Function0 onDismiss = (Function0) this.capture2;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         boolean clickChanged = composer.changed(onConfirm) | composer.changedInstance(dialog) | composer.changed(onDismiss);
         Object onClick = composer.rememberedValue();
         if (clickChanged || onClick == ComposerSentinels.EMPTY) {
            onClick = new DialogButtonLambda(onConfirm, dialog, onDismiss, (byte) 0);
            composer.updateRememberedValue(onClick);
         }
         // Shows a text button whose label is the secondary button label.
         Buttons.textButton((Function0) onClick, null, false, null, null, null, ComposeUtils.secondaryButtonLabel, composer, 805306368, 510);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Top bar of the settings screen for tag 28. It shows the settings title, the back callback, a
    * busy flag read from a State so the bar recomposes when it flips, and an actions slot built
    * from the settings state.
    */
   private final Object settingsTopBar(Object input1, Object input2) {
      Function0 onBack = (Function0) this.capture2;
      State busy = (State) this.capture1;
      SettingsState settings = (SettingsState) this.capture3;
      Composer composer = (Composer) input1;
      int changed = (Integer) input2;
      if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         String title = StringResources.stringResource(R.string.settings_title, composer);
         boolean isBusy = (Boolean) busy.getValue();
         // The actions content wraps an IconLambda over the settings state. Its composableLambda
         // key must stay fixed so the slot keeps its identity between compositions.
         AppComposables.topBar(title, null, null, onBack, CloneIcons.composableLambda(1358448336, new IconLambda(settings, (byte) 18), composer),
                 isBusy, composer, 24576, 6);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Dispatches on tag. The node factory, Modifier.Companion, the remember sentinel, Unit and the
    * three captures are read once before the switch, and every branch uses these locals instead of
    * reading the fields again.
    */
   @Override
   public final Object invoke(Object input1, Object input2) {
      byte tag = this.tag;
      // The factory createNode uses to build a new layout node the first time the layout branches
      // 0, 1 and 2 are inserted.
      Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
      Modifier.Companion modifier = Modifier.Companion;
      Object empty = ComposerSentinels.EMPTY;
      // Used in the ternaries of several branches, so those conditions still reduce to true only
      // when the two low flag bits differ from 2.
      boolean falseValue = false;
      Unit unit = Unit.INSTANCE;
      Object captured3 = this.capture3;
      Object captured2 = this.capture2;
      Object captured1 = this.capture1;
      switch (tag) {
         // Popup panel over the chat composer. A column holds a header row with the title, an
         // optional progress spinner and a close button, and below it a lazy list of entries whose
         // height is capped.
         case 0:
            {
               ComposerPopup popup = (ComposerPopup) captured1;
               Function1 onSelect = (Function1) captured3;
               Function0 onClose = (Function0) captured2;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                  // Stacks the header and the list from the top, aligned at the start.
                  MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                  // The compound key hash and the local map are read before the node starts, so
                  // they describe this position in the composition, and the setters below write
                  // them onto the node.
                  int keyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                  Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                  ComposeUiNode.Companion.getClass();
                  // Opens the column's layout node. While inserting, a new node is created with
                  // the factory; on recomposition the existing node is reused. The endNode after
                  // the lazy list must close it, or every later node attaches to the wrong parent.
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  // The setter functions are fetched once here and then reused for the header
                  // row's node, so both nodes receive their policy, locals, key hash and modifier
                  // in the same order.
                  Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                  uv0.D(setMeasurePolicy, composer, columnPolicy);
                  Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                  uv0.D(setLocalMap, composer, localMap);
                  Integer keyHashValue = keyHash;
                  Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                  uv0.D(setKeyHash, composer, keyHashValue);
                  uv0.A(composer);
                  Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                  uv0.D(setModifier, composer, columnModifier);
                  // A full-width modifier reused by both the header row and the lazy list, so the
                  // two span the same width.
                  Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                  // The first of the four padding values is 12 and the rest are 0.
                  Modifier headerModifier = LayoutShims.padding(fillMaxWidth, 12.0F, 0.0F, 0.0F, 0.0F);
                  Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                  // Centres the title, the spinner and the close button vertically within the row.
                  MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                  int rowKeyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, headerModifier);
                  // Opens the row's own node inside the column. The first endNode below closes it,
                  // and the second endNode closes the column.
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  uv0.D(setMeasurePolicy, composer, rowPolicy);
                  uv0.D(setLocalMap, composer, rowLocalMap);
                  uv0.D(setKeyHash, composer, rowKeyHash);
                  uv0.D(setModifier, composer, rowModifier);
                  // A CommandsPopup takes the commands string, and any other popup takes the files
                  // string. Uppercasing with Locale.ROOT gives the same letters on every device
                  // locale instead of following locale-specific case rules.
                  String title = StringResources.stringResource(popup instanceof CommandsPopup ? R.string.chat_composer_commands
                          : R.string.chat_composer_files, composer).toUpperCase(Locale.ROOT);
                  // Dereferences the title so a null result fails right here with a
                  // NullPointerException.
                  title.getClass();
                  TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                  FontWeight weight = FontWeight.Companion.getSemiBold();
                  long labelColor = LayoutShims.onSurfaceVariant((ColorScheme) composer.consume(LocalPrefs.KEY));
                  // The weight element, with weight 1 and fill true, lets the title take the row's
                  // leftover width, which pushes the spinner and the close button to the end.
                  TextComposables.text(title, new LayoutWeightElement(1.0F, true), labelColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0,
                          131000);
                  // The spinner shows only while a FilesPopup is loading. The two branches open
                  // replace groups with different keys, so Compose treats the spinner and its
                  // absence as different content and does not mix their slots. The empty group
                  // keeps the structure the same shape in both cases.
                  if (popup instanceof FilesPopup && ((FilesPopup) popup).loading) {
                     composer.startReplaceGroup(1674752480);
                     // A 14-unit circular indicator with a stroke width of 2.
                     ProgressIndicators.circular(SizeModifiers.size(modifier, 14.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(1674865878);
                     composer.endReplaceGroup();
                  }
                  // A 36-unit close button with the shared close icon that calls onClose.
                  AppComposables.iconButton(onClose, SizeModifiers.size(modifier, 36.0F), false, null, null, SharedComposables.closeIcon, composer, 1572912, 60);
                  // Closes the header row. After this the column is the current parent again.
                  composer.endNode();
                  // The list fills the width and can grow from 0 up to 220 units of height, then
                  // scrolls.
                  Modifier listModifier = SizeModifiers.heightIn(fillMaxWidth, 0.0F, 220.0F, 1);
                  // The list content is rebuilt when the popup changes by identity or the select
                  // callback changes by equals.
                  boolean contentChanged = composer.changedInstance(popup) | composer.changed(onSelect);
                  Object content = composer.rememberedValue();
                  if (contentChanged || content == empty) {
                     content = new ListContentLambda(popup, onSelect, (byte) 19);
                     composer.updateRememberedValue(content);
                  }
                  LayoutComposables.lazyColumn(6, 510, null, null, null, null, (Function1) content, composer, null, listModifier, null, false, false);
                  // Closes the column node opened at the top of this branch.
                  composer.endNode();
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Form for adding an MCP server. A column spaced at 12 units holds a body text and three
         // outlined fields, name, URL and secret, each bound to its own MutableState.
         case 1:
            {
               MutableState nameState = (MutableState) captured1;
               MutableState urlState = (MutableState) captured3;
               MutableState secretState = (MutableState) captured2;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                  // Places 12 units between the body text and each field.
                  MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutShims.spacedBy(12.0F), Alignment.Companion.getStart(), composer, 0);
                  int keyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                  Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                  ComposeUiNode.Companion.getClass();
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  uv0.D(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                  uv0.D(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                  Integer keyHashValue = keyHash;
                  uv0.D(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                  uv0.A(composer);
                  uv0.D(ComposeUiNode.Companion.getSetModifier(), composer, columnModifier);
                  // The explanatory body text, in the bodyMedium style and the onSurfaceVariant
                  // colour.
                  String body = StringResources.stringResource(R.string.mcp_add_body, composer);
                  TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                  TextComposables.text(body, null, LayoutShims.onSurfaceVariant((ColorScheme) composer.consume(LocalPrefs.KEY)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                          131066);
                  String name = (String) nameState.getValue();
                  // Only the name field receives these keyboard options; the URL and secret fields
                  // pass null in that position.
                  KeyboardOptions keyboard = LayoutShims.keyboardOptions(5, 0, 123);
                  Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                  boolean nameChanged = composer.changed(nameState);
                  Object onNameChange = composer.rememberedValue();
                  // Each setter is keyed on its own state, so a new state object rebuilds only its
                  // own handler. Bytes 10, 11 and 12 give the three fields separate setter bodies.
                  if (nameChanged || onNameChange == empty) {
                     onNameChange = new StateSetterLambda(nameState, (byte) 10);
                     composer.updateRememberedValue(onNameChange);
                  }
                  TextFields.outlinedTextField(name, (Function1) onNameChange, fillMaxWidth, false, false, null, FieldLabels.nameLabel, null, null, null, null, false, null, keyboard,
                          null, true, 0, 0, null, null, composer, 1573248, 12779520, 8224696);
                  String url = (String) urlState.getValue();
                  boolean urlChanged = composer.changed(urlState);
                  Object onUrlChange = composer.rememberedValue();
                  if (urlChanged || onUrlChange == empty) {
                     onUrlChange = new StateSetterLambda(urlState, (byte) 11);
                     composer.updateRememberedValue(onUrlChange);
                  }
                  TextFields.outlinedTextField(url, (Function1) onUrlChange, fillMaxWidth, false, false, null, FieldLabels.urlLabel, null, null, null, null, false, null, null,
                          null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464);
                  String secret = (String) secretState.getValue();
                  // Masks every character of the secret with a bullet (U+2022). A new
                  // transformation object is created on every composition, since it is not
                  // remembered.
                  PasswordVisualTransformation transformation = new PasswordVisualTransformation((char) 0x2022);
                  boolean secretChanged = composer.changed(secretState);
                  Object onSecretChange = composer.rememberedValue();
                  if (secretChanged || onSecretChange == empty) {
                     onSecretChange = new StateSetterLambda(secretState, (byte) 12);
                     composer.updateRememberedValue(onSecretChange);
                  }
                  TextFields.outlinedTextField(secret, (Function1) onSecretChange, fillMaxWidth, false, false, null, FieldLabels.secretLabel, null, null, null, null, false, transformation, null,
                          null, true, 0, 0, null, null, composer, 1573248, 12582912, 8241080);
                  // Closes the column node.
                  composer.endNode();
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Wraps captured content in a box whose onGloballyPositioned callback reports layout
         // results into the captured size state. The content is invoked inside the box node, so
         // its nodes become children of the box.
         case 2:
            {
               Modifier baseModifier = (Modifier) captured1;
               MutableState sizeState = (MutableState) captured3;
               Function2 content = (Function2) captured2;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                  Object onPositioned = composer.rememberedValue();
                  // Remembered only once, when the slot is empty, and not keyed on the size state.
                  // A later composition that captures a different state object keeps the first
                  // handler and its state.
                  if (onPositioned == empty) {
                     onPositioned = new StateSetterLambda(sizeState, (byte) 0);
                     composer.updateRememberedValue(onPositioned);
                  }
                  Modifier boxModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(baseModifier, (Function1) onPositioned);
                  // Aligns children at the top start. The second argument is the Box parameter for
                  // propagating minimum constraints, set to true here.
                  MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                  int keyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                  Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                  ComposeUiNode.Companion.getClass();
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  uv0.D(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                  uv0.D(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                  Integer keyHashValue = keyHash;
                  uv0.D(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                  uv0.A(composer);
                  uv0.D(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                  // Runs the content with flags 0 between the node's start and endNode, which
                  // makes it the box's child content.
                  content.invoke(composer, 0);
                  composer.endNode();
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Navigation callback for tag 3, called with a session id and a freshness flag. A fresh
         // session first marks the shared launch state and then navigates; an existing session
         // navigates through the back-stack entry instead.
         case 3:
            {
               ChatLaunchModel launchModel = (ChatLaunchModel) captured1;
               NavHostController navigator = (NavHostController) captured3;
               NavBackStackEntry scope = (NavBackStackEntry) captured2;
               String sessionId = (String) input1;
               boolean fresh = (Boolean) input2;
               // Dereferences the session id so a null fails at once with a NullPointerException,
               // before it is built into a route.
               sessionId.getClass();
               if (fresh) {
                  launchModel.getClass();
                  MutableStateFlow stateFlow = launchModel.state;
                  Object current;
                  ChatLaunchState launchState;
                  // Retries until compareAndSet succeeds. If another writer changes the flow
                  // between the read and the set, the loop rereads the value and recomputes the
                  // copy, so no update is lost.
                  do {
                     Object value;
                     current = value = stateFlow.getValue();
                     launchState = (ChatLaunchState) value;
                     // The state is replaced only while a launch is pending and has no session id
                     // yet. A null, non-pending or already assigned state is written back
                     // unchanged, which makes a second call with another id leave the first id in
                     // place.
                     if (launchState != null && launchState.pending && launchState.sessionId == null) {
                        // Builds a copy that receives false and the new session id; 3 is the last
                        // argument passed to copy.
                        launchState = ChatLaunchState.copy(launchState, false, sessionId, 3);
                     }
                  } while (!stateFlow.compareAndSet(current, launchState));
                  // For id abc and fresh true the route is chat/abc?fresh=true, and it goes
                  // straight to the navigator.
                  Navigator.navigate(navigator, "chat/" + sessionId + "?fresh=true");
               } else {
                  // For id abc and fresh false the route is chat/abc?fresh=false. It goes through
                  // navigateTo together with the back-stack entry.
                  NavigationUtils.navigateTo(scope, navigator, "chat/" + sessionId + "?fresh=false");
               }
               return unit;
            }
         // Export menu for an artifact. The artifact kind picks an ordered list of formats, and
         // each format becomes a list row with a description, an icon, a click that exports, and a
         // trailing actions slot. Dividers separate the rows.
         case 4:
            {
               ArtifactKind kind = (ArtifactKind) captured1;
               Function2 onExport = (Function2) captured3;
               ExportFormat exporting = (ExportFormat) captured2;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                  int kindOrdinal = kind.ordinal();
                  ExportFormat text = ExportFormat.TEXT;
                  ExportFormat html = ExportFormat.HTML;
                  ExportFormat markdown = ExportFormat.MARKDOWN;
                  ExportFormat pdf = ExportFormat.PDF;
                  // The labelled block lets an unmatched kind ordinal leave both the format
                  // selection and the loop together.
                  exports: {
                     Iterable formats;
                     // Kind ordinal 0 and 3 give markdown, PDF, HTML and text. Ordinal 1 gives
                     // SVG, PDF, HTML and markdown. Ordinal 2 gives SVG, PDF, markdown, HTML and
                     // Mermaid, the only list with five entries.
                     if (kindOrdinal != 0) {
                        ExportFormat svg = ExportFormat.SVG;
                        if (kindOrdinal != 1) {
                           if (kindOrdinal != 2) {
                              if (kindOrdinal != 3) {
                                 // Reached for a kind ordinal above 3.
                                 MiscLambda.noWhenBranchMatched();
                                 break exports;
                              }
                              formats = AppScreens.listOf(new ExportFormat[]{markdown, pdf, html, text});
                           } else {
                              formats = AppScreens.listOf(new ExportFormat[]{svg, pdf, markdown, html, ExportFormat.MERMAID});
                           }
                        } else {
                           formats = AppScreens.listOf(new ExportFormat[]{svg, pdf, html, markdown});
                        }
                     } else {
                        formats = AppScreens.listOf(new ExportFormat[]{markdown, pdf, html, text});
                     }
                     // The index counts rows, so a separate counter runs alongside the iterator.
                     Iterator iterator = formats.iterator();
                     int index = 0;
                     while (true) {
                        if (iterator.hasNext()) {
                           Object next = iterator.next();
                           int nextIndex = index + 1;
                           // The index only goes negative after int overflow, and in that case
                           // throwIndexOverflow is called instead of drawing the row.
                           if (index < 0) {
                              AppScreens.throwIndexOverflow();
                              throw null;
                           }
                           ExportFormat format = (ExportFormat) next;
                           // A divider goes before every row except the first, so four formats
                           // give three dividers. The two branches use different replace-group
                           // keys so that a row with a divider and one without never share a
                           // group.
                           if (index > 0) {
                              composer.startReplaceGroup(-1222140492);
                              AppComposables.divider(0, composer);
                           } else {
                              composer.startReplaceGroup(768361946);
                           }
                           composer.endReplaceGroup();
                           // Format ordinal 0 takes a markdown body, 1 the PDF body, 2 HTML, 3
                           // SVG, 4 Mermaid and 5 text. Any other ordinal leaves the loop through
                           // the break.
                           int formatOrdinal = format.ordinal();
                           int bodyRes;
                           if (formatOrdinal != 0) {
                              if (formatOrdinal != 1) {
                                 if (formatOrdinal != 2) {
                                    if (formatOrdinal != 3) {
                                       if (formatOrdinal != 4) {
                                          if (formatOrdinal != 5) {
                                             MiscLambda.noWhenBranchMatched();
                                             break;
                                          }
                                          bodyRes = R.string.artifacts_export_text_body;
                                       } else {
                                          bodyRes = R.string.artifacts_export_mermaid_body;
                                       }
                                    } else {
                                       bodyRes = R.string.artifacts_export_svg_body;
                                    }
                                 } else {
                                    bodyRes = R.string.artifacts_export_html_body;
                                 }
                              } else {
                                 bodyRes = R.string.artifacts_export_pdf_body;
                              }
                           } else {
                              // The markdown body has a diagram version used only when the
                              // artifact kind is MERMAID.
                              bodyRes = kind == ArtifactKind.MERMAID ? R.string.artifacts_export_markdown_diagram_body
                                      : R.string.artifacts_export_markdown_body;
                           }
                           String description = StringResources.stringResource(bodyRes, composer);
                           // Marks the PDF row; the trailing actions lambda receives this flag.
                           boolean isPdf = format == pdf;
                           // The share label fills the format's own label into the share string.
                           String shareLabel = StringResources.stringResourceWithArgs(R.string.artifacts_export_share,
                                   new Object[]{StringResources.stringResource(ExportFormats.labelRes(format), composer)}, composer);
                           // The icons follow the same ordinal order as the bodies: 0 article, 1
                           // PDF, 2 code, 3 image, 4 the shared diagram icon, 5 text fields.
                           int iconOrdinal = format.ordinal();
                           ImageVector icon;
                           // Icons are built lazily once and cached in static fields.
                           if (iconOrdinal != 0) {
                              if (iconOrdinal != 1) {
                                 if (iconOrdinal != 2) {
                                    if (iconOrdinal != 3) {
                                       if (iconOrdinal != 4) {
                                          if (iconOrdinal != 5) {
                                             MiscLambda.noWhenBranchMatched();
                                             break;
                                          }
                                          icon = TextIcons.textFields;
                                          if (icon == null) {
                                             // Built once from filled black paths, then kept in
                                             // TextIcons.textFields. Later compositions reuse the
                                             // cached vector and skip the path work.
                                             ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.TextFields", 24.0F, 24.0F, 24.0F,
                                                     24.0F, 0L, 0, false, 96);
                                             int defaultFillType = VectorDefaults.defaultFillType;
                                             SolidColor fill = new SolidColor(Colors.black);
                                             PathBuilder path = new PathBuilder((byte) 1);
                                             path.moveTo(2.5F, 4.0F);
                                             path.verticalLineToRelative(3.0F);
                                             path.horizontalLineToRelative(5.0F);
                                             path.verticalLineToRelative(12.0F);
                                             path.horizontalLineToRelative(3.0F);
                                             path.lineTo(10.5F, 7.0F);
                                             path.horizontalLineToRelative(5.0F);
                                             path.lineTo(15.5F, 4.0F);
                                             path.horizontalLineToRelative(-13.0F);
                                             path.close();
                                             ComposeHelpers.moveThenLines(path, 21.5F, 9.0F, -9.0F, 3.0F);
                                             path.horizontalLineToRelative(3.0F);
                                             path.verticalLineToRelative(7.0F);
                                             path.horizontalLineToRelative(3.0F);
                                             path.verticalLineToRelative(-7.0F);
                                             path.horizontalLineToRelative(3.0F);
                                             path.lineTo(21.5F, 9.0F);
                                             path.close();
                                             ImageVectorBuilder.addPath(builder, path.nodes, fill);
                                             icon = builder.build();
                                             TextIcons.textFields = icon;
                                          }
                                       } else {
                                          // Unlike the other icons, this one comes from a shared
                                          // helper instead of a cached field built here.
                                          icon = SharedComposables.diagramIcon();
                                       }
                                    } else {
                                       icon = ImageIcons.image;
                                       if (icon == null) {
                                          // The image icon is built once and kept in
                                          // ImageIcons.image. It has a framed rectangle path and
                                          // an inner path, both filled with the same black colour.
                                          ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Image", 24.0F, 24.0F, 24.0F, 24.0F,
                                                  0L, 0, false, 96);
                                          int defaultFillType = VectorDefaults.defaultFillType;
                                          SolidColor fill = new SolidColor(Colors.black);
                                          PathBuilder path = new PathBuilder((byte) 1);
                                          path.moveTo(19.0F, 5.0F);
                                          path.verticalLineToRelative(14.0F);
                                          path.lineTo(5.0F, 19.0F);
                                          path.lineTo(5.0F, 5.0F);
                                          path.horizontalLineToRelative(14.0F);
                                          path.moveToRelative(0.0F, -2.0F);
                                          path.lineTo(5.0F, 3.0F);
                                          path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                                          path.verticalLineToRelative(14.0F);
                                          path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                          path.horizontalLineToRelative(14.0F);
                                          path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                          path.lineTo(21.0F, 5.0F);
                                          path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                          path.close();
                                          path.moveTo(14.14F, 11.86F);
                                          path.lineToRelative(-3.0F, 3.87F);
                                          path.lineTo(9.0F, 13.14F);
                                          path.lineTo(6.0F, 17.0F);
                                          path.horizontalLineToRelative(12.0F);
                                          path.lineToRelative(-3.86F, -5.14F);
                                          path.close();
                                          ImageVectorBuilder.addPath(builder, path.nodes, fill);
                                          icon = builder.build();
                                          ImageIcons.image = icon;
                                       }
                                    }
                                 } else {
                                    icon = CodeIcons.code;
                                    if (icon == null) {
                                       // The code icon is built once and kept in CodeIcons.code.
                                       // It is made of two closed outlines that face each other.
                                       ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Code", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                               false, 96);
                                       int defaultFillType = VectorDefaults.defaultFillType;
                                       SolidColor fill = new SolidColor(Colors.black);
                                       PathBuilder path = new PathBuilder((byte) 1);
                                       path.moveTo(9.4F, 16.6F);
                                       path.lineTo(4.8F, 12.0F);
                                       path.lineToRelative(4.6F, -4.6F);
                                       path.lineTo(8.0F, 6.0F);
                                       path.lineToRelative(-6.0F, 6.0F);
                                       path.lineToRelative(6.0F, 6.0F);
                                       path.lineToRelative(1.4F, -1.4F);
                                       path.close();
                                       path.moveTo(14.6F, 16.6F);
                                       path.lineToRelative(4.6F, -4.6F);
                                       path.lineToRelative(-4.6F, -4.6F);
                                       path.lineTo(16.0F, 6.0F);
                                       path.lineToRelative(6.0F, 6.0F);
                                       path.lineToRelative(-6.0F, 6.0F);
                                       path.lineToRelative(-1.4F, -1.4F);
                                       path.close();
                                       ImageVectorBuilder.addPath(builder, path.nodes, fill);
                                       icon = builder.build();
                                       CodeIcons.code = icon;
                                    }
                                 }
                              } else {
                                 icon = ImageIcons.pictureAsPdf;
                                 if (icon == null) {
                                    // The PDF icon is built once and kept in
                                    // ImageIcons.pictureAsPdf. All its subpaths go into a single
                                    // path and share one solid black fill.
                                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.PictureAsPdf", 24.0F, 24.0F, 24.0F, 24.0F, 0L,
                                            0, false, 96);
                                    int defaultFillType = VectorDefaults.defaultFillType;
                                    SolidColor fill = new SolidColor(Colors.black);
                                    PathBuilder path = new PathBuilder((byte) 1);
                                    path.moveTo(20.0F, 2.0F);
                                    path.lineTo(8.0F, 2.0F);
                                    path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                                    path.verticalLineToRelative(12.0F);
                                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                    path.horizontalLineToRelative(12.0F);
                                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                    path.lineTo(22.0F, 4.0F);
                                    path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                    path.close();
                                    path.moveTo(20.0F, 16.0F);
                                    path.lineTo(8.0F, 16.0F);
                                    path.lineTo(8.0F, 4.0F);
                                    path.horizontalLineToRelative(12.0F);
                                    path.verticalLineToRelative(12.0F);
                                    path.close();
                                    path.moveTo(4.0F, 6.0F);
                                    path.lineTo(2.0F, 6.0F);
                                    path.verticalLineToRelative(14.0F);
                                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                    path.horizontalLineToRelative(14.0F);
                                    path.verticalLineToRelative(-2.0F);
                                    path.lineTo(4.0F, 20.0F);
                                    path.lineTo(4.0F, 6.0F);
                                    path.close();
                                    path.moveTo(16.0F, 12.0F);
                                    path.lineTo(16.0F, 9.0F);
                                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                    path.horizontalLineToRelative(-2.0F);
                                    path.verticalLineToRelative(5.0F);
                                    path.horizontalLineToRelative(2.0F);
                                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                    path.close();
                                    path.moveTo(14.0F, 9.0F);
                                    path.horizontalLineToRelative(1.0F);
                                    path.verticalLineToRelative(3.0F);
                                    path.horizontalLineToRelative(-1.0F);
                                    path.lineTo(14.0F, 9.0F);
                                    path.close();
                                    ComposeHelpers.moveThenLines(path, 18.0F, 11.0F, 1.0F, -1.0F);
                                    path.horizontalLineToRelative(-1.0F);
                                    path.lineTo(18.0F, 9.0F);
                                    path.horizontalLineToRelative(1.0F);
                                    path.lineTo(19.0F, 8.0F);
                                    path.horizontalLineToRelative(-2.0F);
                                    path.verticalLineToRelative(5.0F);
                                    path.horizontalLineToRelative(1.0F);
                                    path.close();
                                    path.moveTo(10.0F, 11.0F);
                                    path.horizontalLineToRelative(1.0F);
                                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                    path.lineTo(12.0F, 9.0F);
                                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                    path.lineTo(9.0F, 8.0F);
                                    path.verticalLineToRelative(5.0F);
                                    path.horizontalLineToRelative(1.0F);
                                    path.verticalLineToRelative(-2.0F);
                                    path.close();
                                    path.moveTo(10.0F, 9.0F);
                                    path.horizontalLineToRelative(1.0F);
                                    path.verticalLineToRelative(1.0F);
                                    path.horizontalLineToRelative(-1.0F);
                                    path.lineTo(10.0F, 9.0F);
                                    path.close();
                                    ImageVectorBuilder.addPath(builder, path.nodes, fill);
                                    icon = builder.build();
                                    ImageIcons.pictureAsPdf = icon;
                                 }
                              }
                           } else {
                              icon = ComposeUtils.articleIcon;
                              if (icon == null) {
                                 // This builder differs from the others only in the true boolean
                                 // argument. The icon is made of two paths that share one black
                                 // value: a frame and three closed bars added as a second path.
                                 ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Outlined.Article", 24.0F, 24.0F, 24.0F, 24.0F,
                                         0L, 0, true, 96);
                                 int defaultFillType = VectorDefaults.defaultFillType;
                                 long black;
                                 SolidColor fill = new SolidColor(black = Colors.black);
                                 PathBuilder path = new PathBuilder((byte) 1);
                                 path.moveTo(19.0F, 5.0F);
                                 path.verticalLineToRelative(14.0F);
                                 path.horizontalLineTo(5.0F);
                                 path.verticalLineTo(5.0F);
                                 path.horizontalLineTo(19.0F);
                                 path.moveTo(19.0F, 3.0F);
                                 path.horizontalLineTo(5.0F);
                                 path.curveTo(3.9F, 3.0F, 3.0F, 3.9F, 3.0F, 5.0F);
                                 path.verticalLineToRelative(14.0F);
                                 path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                 path.horizontalLineToRelative(14.0F);
                                 path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                 path.verticalLineTo(5.0F);
                                 path.curveTo(21.0F, 3.9F, 20.1F, 3.0F, 19.0F, 3.0F);
                                 path.lineTo(19.0F, 3.0F);
                                 path.close();
                                 ImageVectorBuilder.addPath(builder, path.nodes, fill);
                                 SolidColor linesFill = new SolidColor(black);
                                 PathBuilder linesPath = new PathBuilder((byte) 1);
                                 linesPath.moveTo(14.0F, 17.0F);
                                 linesPath.horizontalLineTo(7.0F);
                                 linesPath.verticalLineToRelative(-2.0F);
                                 linesPath.horizontalLineToRelative(7.0F);
                                 linesPath.verticalLineTo(17.0F);
                                 linesPath.close();
                                 linesPath.moveTo(17.0F, 13.0F);
                                 linesPath.horizontalLineTo(7.0F);
                                 linesPath.verticalLineToRelative(-2.0F);
                                 linesPath.horizontalLineToRelative(10.0F);
                                 linesPath.verticalLineTo(13.0F);
                                 linesPath.close();
                                 linesPath.moveTo(17.0F, 9.0F);
                                 linesPath.horizontalLineTo(7.0F);
                                 linesPath.verticalLineTo(7.0F);
                                 linesPath.horizontalLineToRelative(10.0F);
                                 linesPath.verticalLineTo(9.0F);
                                 linesPath.close();
                                 ImageVectorBuilder.addPath(builder, linesPath.nodes, linesFill);
                                 icon = builder.build();
                                 ComposeUtils.articleIcon = icon;
                              }
                           }
                           // The format's label becomes the row's headline. The description
                           // computed earlier is its supporting text.
                           String formatLabel = StringResources.stringResource(ExportFormats.labelRes(format), composer);
                           // When isOriginal says this format matches the artifact as stored, the
                           // description is wrapped in the original string. The two replace groups
                           // with different keys keep the two cases apart.
                           if (ArtifactExports.isOriginal(kind, format)) {
                              composer.startReplaceGroup(768813802);
                              description = StringResources.stringResourceWithArgs(R.string.artifacts_export_original, new Object[]{description}, composer);
                              composer.endReplaceGroup();
                           } else {
                              composer.startReplaceGroup(768929246);
                              composer.endReplaceGroup();
                           }
                           // Keyed on the export callback by equals and on the format's ordinal as
                           // an int, so a row that now shows a different format gets a new click
                           // handler.
                           boolean clickChanged = composer.changed(onExport) | composer.changed(format.ordinal());
                           Object clickValue = composer.rememberedValue();
                           if (clickChanged || clickValue == empty) {
                              clickValue = new ExportClickLambda(onExport, format, (byte) 1);
                              composer.updateRememberedValue(clickValue);
                           }
                           Function0 onClick = (Function0) clickValue;
                           // Rows are not clickable while an export is running.
                           AppComposables.listItem(formatLabel, null, description, null, icon, exporting == null ? onClick : null, false,
                                   CloneIcons.composableLambda(1063728612, new ExportActionsLambda(exporting, format, isPdf, onExport, shareLabel), composer),
                                   composer, 100663296, 202);
                           // The next row reads the incremented index, which decides whether it
                           // draws a divider.
                           index = nextIndex;
                           continue;
                        }
                        // Reached when the format list is exhausted, after every row has been
                        // drawn.
                        return unit;
                     }
                  }
                  unit = null;
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Forwarding body for a panel: it checks that the flags argument is not null and calls
         // panel with the three captures and the fixed flag value 391 passed through
         // updateChangedFlags.
         case 5:
            {
               ComposableContent header = (ComposableContent) captured1;
               Modifier panelModifier = (Modifier) captured3;
               ComposableContent content = (ComposableContent) captured2;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               // The incoming flags are not used; the fixed constant decides the flags that panel
               // receives.
               PanelComposables.panel(header, panelModifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(391));
               return unit;
            }
         // Forwarding body that calls animatedContainer with the container modifier, the
         // transition and the content. The flag value 3073 is passed through updateChangedFlags.
         case 6:
            {
               Modifier containerModifier = (Modifier) captured1;
               ContainerTransition transition = (ContainerTransition) captured3;
               ComposableContent content = (ComposableContent) captured2;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               SharedComposables.animatedContainer(containerModifier, transition, content, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
               return unit;
            }
         // Confirm button of a text-entry dialog. The click task holds the confirm callback, the
         // text state and the dialog state, and it is keyed on the callback and the text state.
         case 7:
            {
               Function1 onConfirm = (Function1) captured3;
               State text = (MutableState) captured1;
               MutableState dialogState = (MutableState) captured2;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                  boolean clickChanged = composer.changed(onConfirm) | composer.changed(text);
                  Object onClick = composer.rememberedValue();
                  if (clickChanged || onClick == empty) {
                     onClick = new DispatchTask(onConfirm, text, dialogState, (byte) 9);
                     composer.updateRememberedValue(onClick);
                  }
                  // The button is enabled only when the current text is not blank: "abc" enables
                  // it, while "" or "   " leave it disabled. Reading the text here makes the
                  // button recompose as the user types.
                  Buttons.textButton((Function0) onClick, null, !StringUtils.isBlank((String) text.getValue()), null, null, null, ComposableLambdas.primaryButtonLabel, composer, 805306368,
                          506);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Selection list over a map: a lazy column whose height can grow up to 420 units. Its
         // content lambda is built from the map, the current selection and the select callback.
         case 8:
            {
               Map map = (Map) captured1;
               ItemSelection selection = (ItemSelection) captured2;
               Function1 onSelect = (Function1) captured3;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                  Modifier listModifier = SizeModifiers.heightIn(modifier, 0.0F, 420.0F, 1);
                  // The map and the selection are compared by identity and the callback by equals.
                  // The | operator makes all three comparisons run, so their slots stay aligned.
                  boolean contentChanged = composer.changedInstance(map) | composer.changedInstance(selection) | composer.changed(onSelect);
                  Object content = composer.rememberedValue();
                  if (contentChanged || content == empty) {
                     content = new MapItemsLambda(map, selection, onSelect, (byte) 8);
                     composer.updateRememberedValue(content);
                  }
                  LayoutComposables.lazyColumn(6, 510, null, null, null, null, (Function1) content, composer, null, listModifier, null, false, false);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Forwarding body that calls panelLayout with the insets, style and content and passes
         // updateChangedFlags(1).
         case 9:
            {
               PanelInsets insets = (PanelInsets) captured1;
               PanelStyle style = (PanelStyle) captured3;
               ComposableContent content = (ComposableContent) captured2;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               PanelLayouts.panelLayout(insets, style, content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
               return unit;
            }
         // Forwarding body that calls styledSurface with the modifier, shape and content and
         // passes updateChangedFlags(385).
         case 10:
            {
               Modifier surfaceModifier = (Modifier) captured1;
               SurfaceShape shape = (SurfaceShape) captured3;
               ComposableContent content = (ComposableContent) captured2;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               AppScreens.styledSurface(surfaceModifier, shape, content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
               return unit;
            }
         case 11:
            return onboardingContent(input1, input2);
         case 12:
            {
               // Forwarding body that renders one markdown list item with its style and inline
               // content, passing updateChangedFlags(1).
               ListItem block = (ListItem) captured1;
               TextStyle style = (TextStyle) captured3;
               InlineContent inline = (InlineContent) captured2;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               MarkdownRenderer.listItem(block, style, inline, composer, RecomposeScopeImplKt.updateChangedFlags(1));
               return unit;
            }
         // Top bar of the memory screen. It works like the settings bar: title, back callback, a
         // busy flag read from State, and an actions slot built from the memory view model.
         case 13:
            {
               Function0 onBack = (Function0) captured2;
               State busy = (State) captured1;
               MemoryViewModel memory = (MemoryViewModel) captured3;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                  String title = StringResources.stringResource(R.string.memory_title, composer);
                  boolean isBusy = (Boolean) busy.getValue();
                  AppComposables.topBar(title, null, null, onBack, CloneIcons.composableLambda(876437575, new MemoryActionsLambda(memory, (byte) 24), composer), isBusy, composer, 24576, 6);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Callback for tag 14 that receives a key and a value. Both are checked for null. The
         // pending entry state is cleared first, and then the callback receives the entry's id and
         // the key; the value is only checked for null.
         case 14:
            {
               Function2 callback = (Function2) captured1;
               PendingEntry entry = (PendingEntry) captured3;
               MutableState pending = (MutableState) captured2;
               String key = (String) input1;
               String value = (String) input2;
               key.getClass();
               value.getClass();
               // Clearing the state before the callback runs means that, when the callback throws,
               // the pending entry is already gone.
               pending.setValue(null);
               callback.invoke(entry.id, key);
               return unit;
            }
         // Forwarding body that calls onboardingProviders with the setup state and two
         // one-argument callbacks, passing updateChangedFlags(1).
         case 16:
            {
               ProviderSetupState state = (ProviderSetupState) captured1;
               Function1 first = (Function1) captured3;
               Function1 second = (Function1) captured2;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               AppScreens.onboardingProviders(state, first, second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
               return unit;
            }
         // Forwarding body that calls onboardingModels with the setup state, the model select
         // callback and the done callback.
         case 17:
            {
               ProviderSetupState state = (ProviderSetupState) captured1;
               Function1 onSelect = (Function1) captured3;
               Function0 onDone = (Function0) captured2;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               AppScreens.onboardingModels(state, onSelect, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(1));
               return unit;
            }
         // Secondary button that gets a provider source and two states. The click task is keyed on
         // both states by equals and on the source by identity.
         case 18:
            {
               MutableState firstState = (MutableState) captured1;
               MutableState secondState = (MutableState) captured3;
               ProviderSource confirm = (ProviderSource) captured2;
               Composer composer = (Composer) input1;
               int changed = (Integer) input2;
               if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                  boolean clickChanged = composer.changed(firstState) | composer.changed(secondState) | composer.changedInstance(confirm);
                  Object onClick = composer.rememberedValue();
                  if (clickChanged || onClick == empty) {
                     // This DispatchTask constructor takes the byte first and a false flag last,
                     // unlike the other DispatchTask calls, which pass three captures and then the
                     // byte.
                     DispatchTask click = new DispatchTask((byte) 24, confirm, firstState, secondState, false);
                     composer.updateRememberedValue(click);
                     onClick = click;
                  }
                  Buttons.textButton((Function0) onClick, null, false, null, null, null, ComposableLambdas.secondaryButtonLabel, composer, 805306368, 510);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         case 19:
            return entryButton(input1, input2);
         case 20:
            return savedPromptList(input1, input2);
         case 21:
            {
               // Forwarding body for a saved-prompt editor that calls savedPrompt with the prompt,
               // a dismiss callback and a two-argument save callback.
               SavedPrompt prompt = (SavedPrompt) captured1;
               Function0 onDismiss = (Function0) captured2;
               Function2 onSave = (Function2) captured3;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               PromptComposables.savedPrompt(prompt, onDismiss, onSave, composer, RecomposeScopeImplKt.updateChangedFlags(1));
               return unit;
            }
         case 24:
            return itemButton(input1, input2);
         case 25:
            return newSessionFab(input1, input2);
         case 26:
            return selectionButton(input1, input2);
         case 27:
            return actionButton(input1, input2);
         case 28:
            return settingsTopBar(input1, input2);
         // Tags 0 to 28 are listed explicitly. Any other byte value, including negative ones,
         // reaches the sheet. Kind 22 (merged library code) stays out of the build, under pending/; kinds 15 and 23 (their
         // drag task and editor state stand nowhere) are not built.
         default:
            {
               // Sheet body that any tag without a listed case reaches. It casts the captures to
               // the sheet state and two callbacks, so an instance built for another role fails
               // with ClassCastException here. The flags are checked for null and then replaced by
               // updateChangedFlags(9).
               SheetState sheet = (SheetState) captured1;
               Function0 onDismiss = (Function0) captured2;
               Function0 onConfirm = (Function0) captured3;
               Composer composer = (Composer) input1;
               ((Integer) input2).getClass();
               SheetComposables.sheet(sheet, onDismiss, onConfirm, composer, LayoutComposables.updateChangedFlags(9));
               return unit;
            }
      }
   }

   /**
    * The Function0 argument goes to capture2. For a call whose first argument is statically a
    * Function0 and whose last is a byte, Java picks this overload over the Object one because it
    * is more specific, so the argument lands in capture2, not capture1.
    */
   public ContentLambda4(Function0 capture2, Object capture1, Object capture3, byte tag) {
      this.tag = tag;
      this.capture2 = capture2;
      this.capture1 = capture1;
      this.capture3 = capture3;
   }

   /**
    * The Function1 argument goes to capture3. A call whose first argument is statically a
    * Function1 resolves here, so the position of an argument in the call does not decide which
    * field it fills.
    */
   public ContentLambda4(Function1 capture3, Object capture1, Object capture2, byte tag) {
      this.tag = tag;
      this.capture3 = capture3;
      this.capture1 = capture1;
      this.capture2 = capture2;
   }

   /**
    * Fits the shape of tag 21: a captured object, a Function0 dismiss callback in capture2 and a
    * Function2 save callback in capture3. The int argument is not stored.
    */
   public ContentLambda4(Object capture1, Function0 capture2, Function2 capture3, int flags, byte tag) {
      this.tag = tag;
      this.capture1 = capture1;
      this.capture2 = capture2;
      this.capture3 = capture3;
   }

   /**
    * The second argument goes to capture3 and the third to capture2, the reverse of the first
    * constructor. For example (popup, onSelect, onClose, 0) gives tag 0 its select callback in
    * capture3 and its close callback in capture2.
    */
   public ContentLambda4(Object capture1, Object capture3, Object capture2, byte tag) {
      this.tag = tag;
      this.capture1 = capture1;
      this.capture3 = capture3;
      this.capture2 = capture2;
   }

   /**
    * The same field order as the constructor above, with an extra int before the tag that is not
    * stored.
    */
   public ContentLambda4(Object capture1, Object capture3, Object capture2, int flags, byte tag) {
      this.tag = tag;
      this.capture1 = capture1;
      this.capture3 = capture3;
      this.capture2 = capture2;
   }
}
