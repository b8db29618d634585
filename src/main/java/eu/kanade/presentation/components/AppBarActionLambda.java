package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.db_2;
import app.ui2.pf;
import app.ui2.q6_2;
import app.ui2.z2_2;

/**
 * Kind 0 draws the action title and kind 1 draws its icon. Any other kind draws a clickable
 * wrapper whose content is a kind-1 instance over the same action.
 */
public final class AppBarActionLambda implements Function2 {
   public final int kind;
   public final AppBar.Action action;

   public AppBarActionLambda(AppBar.Action action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               pf.b(
                  this.action.title,
                  null,
                  0L,
                  0L,
                  null,
                  null,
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
                  0,
                  0,
                  131070
               );
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               AppBar.Action action = this.action;
               s2.f_2 icon = action.icon;
               m2.t_2 iconTint = action.iconTint;
               long tint;
               // Without an iconTint, the tint is read through composer.j(z2_2.a). Each branch
               // opens Z with its own key and closes with p(false), so both paths make one
               // balanced pair of calls.
               if (iconTint == null) {
                  composer.Z(972211469);
                  tint = ((m2.t_2) composer.j(z2_2.a)).a;
                  composer.p(false);
               } else {
                  composer.Z(972210446);
                  composer.p(false);
                  tint = iconTint.a;
               }

               q6_2.b(icon, action.title, null, tint, composer, 0, 4);
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         default: {
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = (Integer) changedArg;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               AppBar.Action action = this.action;
               // Forwards the action's own onClick and enabled flag. The content is built through
               // b2.v_2.e around a kind-1 lambda for this action.
               db_2.k(
                  action.onClick,
                  null,
                  action.enabled,
                  null,
                  null,
                  b2.v_2.e(1699333798, new AppBarActionLambda(action, 1), composer),
                  composer,
                  196608,
                  26
               );
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
