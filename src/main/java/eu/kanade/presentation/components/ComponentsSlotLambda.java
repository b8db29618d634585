/*
 * Gathers nine small composable bodies behind one Function2, and kind picks which one runs; each
 * branch casts the captured object to what it needs. Kind 0 shows the navigator's screen
 * transitions and handles back presses. Kinds 1 and 6 repeat AppBarActions and TabbedDialogMenu.
 * Kinds 2 and 5 draw icon buttons for an action and an overflow menu. Kinds 3, 4 and 7 draw an
 * overflow item's text, an up icon and a tab label. Higher kinds host snackbars. Kinds 1 and 6
 * ignore invoke's second argument; the others skip when the composer says so.
 */
package eu.kanade.presentation.components;

import eu.kanade.presentation.anime.components.ContentLambda;
import eu.kanade.presentation.util.NavigatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import app.compose.BridgesKt;
import app.compose.DialogBridgesKt;

import kotlinx.collections.immutable.ImmutableList;

import tachiyomi.presentation.core.components.material.TabsKt;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class ComponentsSlotLambda implements Function2 {
   public final int kind;
   /**
    * Typed as Object, so its runtime class must match the cast in the branch that kind selects;
    * otherwise invoke throws ClassCastException.
    */
   public final Object captured;

   public ComponentsSlotLambda(Object captured, int kind) {
      this.kind = kind;
      this.captured = captured;
   }

   /**
    * The middle int is discarded, so this builds the same object as the two-argument constructor.
    */
   public ComponentsSlotLambda(Object captured, int ignored, int kind) {
      this.kind = kind;
      this.captured = captured;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      // Sentinel compared with the value returned by composer.rememberedValue() to tell whether a remembered
      // value exists yet.
      Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
      Object captured = this.captured;
      switch (kind) {
         case 0: {
            cafe.adriel.voyager.navigator.Navigator navigator = (cafe.adriel.voyager.navigator.Navigator) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            // Reads a static field of AdaptiveSheetKt, which initializes that class
            androidx.compose.animation.core.TweenSpec sheetAnimationSpec = AdaptiveSheetKt.sheetAnimationSpec;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The ContentLambda is built from a constant alone. It is created on the first pass
               // only and read back from the composer on later passes.
               Object content = composer.rememberedValue();
               if (content == empty) {
                  content = new ContentLambda(17);
                  composer.updateRememberedValue(content);
               }

               NavigatorKt.ScreenTransition(navigator, (Function1) content, null, null, composer, 56, 12);
               // Back presses are handled here only while more than one screen is stacked. With
               // items of size 1, canPop is false, so the BackHandler is disabled and the press
               // goes to other handlers.
               boolean canPop = navigator.getItems().size() > 1;
               // changedInstance is evaluated before the empty check so it runs on every pass and
               // keeps the group's slot reads the same each time. The pop callback captures the
               // navigator, so it is rebuilt whenever a different navigator arrives, as well as on
               // first composition.
               boolean navigatorChanged = composer.changedInstance(navigator);
               Object onBack = composer.rememberedValue();
               if (navigatorChanged || onBack == empty) {
                  onBack = (Function0) () -> navigator.pop();
                  composer.updateRememberedValue(onBack);
               }

               androidx.activity.compose.BackHandlerKt.BackHandler(canPop, (Function0) onBack, composer, 0, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            ImmutableList actions = (ImmutableList) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            // The change bits come from updateChangedFlags(1), and invoke's second argument is
            // never read in this branch.
            AppBarKt.AppBarActions(actions, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         case 2: {
            Function0 onClick = (Function0) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The button passes enabled as false and uses AppBarKt.getActionIconContent() as
               // its content, with the captured onClick passed as given.
               DialogBridgesKt.IconButton(
                  onClick, null, false, null, null, AppBarKt.getActionIconContent(), composer, 196608, 30
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 3: {
            AppBar.OverflowAction action = (AppBar.OverflowAction) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Passes FontWeight Normal explicitly, whereas the title text in AppBarActionLambda
               // passes null in that position.
               BridgesKt.Text(
                  action.title,
                  null,
                  0L,
                  0L,
                  null,
                  androidx.compose.ui.text.font.FontWeight.Companion.getNormal(),
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  196608,
                  0,
                  131038
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 4: {
            androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Passes a null Modifier, unlike the UpIcon call in BannerLambda, which forwards a
               // stored one.
               AppBarKt.UpIcon(null, icon, composer, 0, 1);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 5: {
            MutableState expandedState = (MutableState) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Only the first pass builds the callback, a kind 1 SetBooleanStateLambda that
               // flips expandedState. Later passes reuse it from the composer without comparing
               // the captured state.
               Object onClick = composer.rememberedValue();
               if (onClick == empty) {
                  onClick = new SetBooleanStateLambda(1, expandedState);
                  composer.updateRememberedValue(onClick);
               }

               DialogBridgesKt.IconButton(
                  (Function0) onClick, null, false, null, null, AppBarKt.getOverflowIconContent(), composer, 196614, 30
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 6: {
            Function4 content = (Function4) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            // Like kind 1, this ignores invoke's change bits and passes updateChangedFlags(1).
            TabbedDialogKt.TabbedDialogMenu(content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         case 7: {
            TabContent content = (TabContent) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The label text is looked up from the tab's title resource on each pass through
               // stringResource, and the tab's badge number is passed alongside it.
               TabsKt.TabText(
                  LocalizeKt.stringResource(content.getTitleRes(), composer),
                  BridgesKt.padding(androidx.compose.ui.Modifier.Companion, 8, 0, 8, 0, 0),
                  content.getBadgeNumber(),
                  composer,
                  48,
                  0
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Every kind above 7 lands here and casts captured to SnackbarHostState.
         default: {
            SnackbarHostState state = (SnackbarHostState) captured;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               androidx.compose.material3.SnackbarHostKt.SnackbarHost(state, null, null, composer, 6, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
