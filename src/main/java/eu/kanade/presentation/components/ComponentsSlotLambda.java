package eu.kanade.presentation.components;

import eu.kanade.presentation.anime.components.ContentLambda;
import eu.kanade.presentation.util.NavigatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.ui2.db_2;
import app.ui2.ed_2;
import app.ui2.pf;

import t1.b1_2;
import t1.d1_2;

import tachiyomi.presentation.core.components.material.TabsKt;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * One Function2 serves several slot bodies. kind picks the body, and captured holds that body's
 * single input, cast to a different type per kind. A mismatched kind and captured pair throws
 * ClassCastException only when invoke runs.
 */
public final class ComponentsSlotLambda implements Function2 {
   public final int kind;
   public final Object captured;

   public ComponentsSlotLambda(Object captured, int kind) {
      this.kind = kind;
      this.captured = captured;
   }

   /**
    * The middle int is never stored, so this overload builds the same object as the two-argument
    * one.
    */
   public ComponentsSlotLambda(Object captured, int ignored, int kind) {
      this.kind = kind;
      this.captured = captured;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      // Sentinel compared with the value returned by composer.M() to tell whether a remembered
      // value exists yet.
      d1_2 empty = t1.n_2.a;
      Object captured = this.captured;
      switch (kind) {
         case 0: {
            y8.a_2 navigator = (y8.a_2) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            // Reads a static field of AdaptiveSheetKt, which initializes that class
            i4.v_2 sheetAnimationSpec = AdaptiveSheetKt.sheetAnimationSpec;
            // The body runs only when P accepts the low bit of changed and the test of whether its
            // low two bits differ from 2. Otherwise S is called instead. Every guarded kind below
            // follows this pattern.
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               Object content = composer.M();
               // Built once and stored with k0, so later passes reuse the same instance rather
               // than allocating a new one.
               if (content == empty) {
                  content = new ContentLambda(17);
                  composer.k0(content);
               }

               NavigatorKt.ScreenTransition(navigator, (Function1) content, null, null, composer, 56, 12);
               // True only with two or more entries. With a single entry the back handler receives
               // false.
               boolean canPop = navigator.d() > 1;
               boolean navigatorChanged = composer.h(navigator);
               Object onBack = composer.M();
               // Rebuilt whenever h reports a different navigator, so the stored pop reference
               // never points at an earlier navigator.
               if (navigatorChanged || onBack == empty) {
                  onBack = new AdaptiveSheetKt$NavigatorAdaptiveSheet$2$1$2$1(
                     0, navigator, y8.a_2.class, "pop", "pop()Z", 8
                  );
                  composer.k0(onBack);
               }

               y9.c_2.a(canPop, (Function0) onBack, composer, 0, 0);
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            ah.b_2 actions = (ah.b_2) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            // changedArg is ignored here. A fixed 1 passed through v is used instead, and kind 6
            // does the same.
            AppBarKt.AppBarActions(actions, composer, t1.b_2.v(1));
            return Unit.INSTANCE;
         }
         case 2: {
            Function0 onClick = (Function0) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               db_2.k(
                  onClick, null, false, null, null, ComposableSingletons$AppBarKt.actionIconContent, composer, 196608, 30
               );
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         case 3: {
            AppBar.OverflowAction action = (AppBar.OverflowAction) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               pf.b(
                  action.title,
                  null,
                  0L,
                  0L,
                  null,
                  t3.k.m,
                  null,
                  0L,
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
               composer.S();
            }

            return Unit.INSTANCE;
         }
         case 4: {
            s2.f_2 icon = (s2.f_2) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               AppBarKt.UpIcon(null, icon, composer, 0, 1);
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         case 5: {
            b1_2 expandedState = (b1_2) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               Object onClick = composer.M();
               // Stored once. The stored lambda flips expandedState on every click
               // (SetBooleanStateLambda kind 1).
               if (onClick == empty) {
                  onClick = new SetBooleanStateLambda(1, expandedState);
                  composer.k0(onClick);
               }

               db_2.k(
                  (Function0) onClick, null, false, null, null, ComposableSingletons$AppBarKt.overflowIconContent, composer, 196614, 30
               );
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         case 6: {
            Function4 content = (Function4) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            TabbedDialogKt.TabbedDialogMenu(content, composer, t1.b_2.v(1));
            return Unit.INSTANCE;
         }
         case 7: {
            TabContent content = (TabContent) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               TabsKt.TabText(
                  LocalizeKt.stringResource(content.titleRes, composer),
                  androidx.compose.foundation.layout.a_2.o(f2.p_2.b, 8, 0.0F, 2),
                  content.badgeNumber,
                  composer,
                  48,
                  0
               );
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         // Every kind above 7 lands here and casts captured to ed_2.
         default: {
            ed_2 state = (ed_2) captured;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               db_2.o(state, null, null, composer, 6);
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
