/*
 * Supplies the composable bodies for one app-bar action, and kind picks which one runs. Kind 0
 * draws the action's title as text. Kind 1 draws the action's icon. Any other kind draws an icon
 * button that runs action.onClick and is enabled by action.enabled. The button's content is a kind
 * 1 instance of this same class wrapped by rememberComposableLambda, so the button and its icon
 * come from one type. Every kind reads the change bits from invoke's second argument and skips
 * through the composer when asked to.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.DialogBridgesKt;

public final class AppBarActionLambda implements Function2 {
   /**
    * Picks the body in invoke. Only 0 and 1 are matched exactly, and every other value takes the
    * icon-button branch.
    */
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
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            // shouldExecute decides from the low two bits of changed and from bit 0. When it
            // returns false, skipToGroupEnd keeps the content composed earlier instead of drawing
            // it again.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               app.compose.BridgesKt.Text(
                  this.action.title,
                  null,
                  0L,
                  0L,
                  null,
                  null,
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
                  0,
                  0,
                  131070
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               AppBar.Action action = this.action;
               androidx.compose.ui.graphics.vector.ImageVector icon = action.icon;
               // A null from iconTintValue means the action carries no tint of its own. The
               // current LocalContentColor is then read from the composer, so an untinted icon
               // follows the content color around it.
               Long iconTint = DialogBridgesKt.iconTintValue(action);
               long tint;
               if (iconTint == null) {
                  // The two branches open replace groups under different keys, so switching
                  // between a null and a non-null tint replaces the group instead of reusing the
                  // other branch's slots. The empty group in the else branch keeps both paths
                  // structured alike.
                  composer.startReplaceGroup(972211469);
                  tint = DialogBridgesKt.colorValue(composer.consume(androidx.compose.material3.ContentColorKt.getLocalContentColor()));
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(972210446);
                  composer.endReplaceGroup();
                  tint = iconTint;
               }

               DialogBridgesKt.Icon(icon, action.title, null, tint, composer, 0, 4);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               AppBar.Action action = this.action;
               // The button's content is built with rememberComposableLambda under a fixed key
               // from a kind 1 instance holding the same action, so the button shows that action's
               // icon.
               DialogBridgesKt.IconButton(
                  action.onClick,
                  null,
                  action.enabled,
                  null,
                  null,
                  (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1699333798, true, new AppBarActionLambda(action, 1), composer, 54),
                  composer,
                  196608,
                  26
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
