/*
 * Holds every argument of one SearchToolbar call and repeats that call when invoked with a
 * composer, so the toolbar can be composed again with the same inputs. The second argument of
 * invoke is not read. The change bits come from the stored changedBits and changedBits2 instead.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TopAppBarScrollBehavior;

public final class AppBarSlotLambda implements Function2 {
   public final String title;
   public final Function1 onNavigate;
   public final androidx.compose.ui.Modifier insets;
   public final Function2 content;
   public final Function0 onInit;
   public final boolean enabled;
   public final Function1 onAction;
   public final Function0 onFilter;
   public final Function3 actions;
   /**
    * Holds a TopAppBarScrollBehavior, which goes to SearchToolbar as its tenth argument.
    */
   public final TopAppBarScrollBehavior icon;
   public final androidx.compose.ui.text.input.VisualTransformation colors;
   public final androidx.compose.foundation.interaction.MutableInteractionSource style;
   /**
    * Change bits for the first parameter group. invoke ORs in bit 0 before passing them on.
    */
   public final int changedBits;
   /**
    * Change bits for the remaining parameters. They go through updateChangedFlags without bit 0
    * being added.
    */
   public final int changedBits2;
   /**
    * Passed to SearchToolbar as its last argument, unchanged.
    */
   public final int flags;

   public AppBarSlotLambda(
      String title,
      Function1 onNavigate,
      androidx.compose.ui.Modifier insets,
      Function2 content,
      Function0 onInit,
      boolean enabled,
      Function1 onAction,
      Function0 onFilter,
      Function3 actions,
      TopAppBarScrollBehavior icon,
      androidx.compose.ui.text.input.VisualTransformation colors,
      androidx.compose.foundation.interaction.MutableInteractionSource style,
      int changedBits,
      int changedBits2,
      int flags
   ) {
      this.title = title;
      this.onNavigate = onNavigate;
      this.insets = insets;
      this.content = content;
      this.onInit = onInit;
      this.enabled = enabled;
      this.onAction = onAction;
      this.onFilter = onFilter;
      this.actions = actions;
      this.icon = icon;
      this.colors = colors;
      this.style = style;
      this.changedBits = changedBits;
      this.changedBits2 = changedBits2;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      // ORs in bit 0, the bit that the bodies in this package pass to shouldExecute as changed &
      // 1. updateChangedFlags then adjusts the word before the call. For example, stored bits of 4
      // become 5 before adjustment.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
      int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
      AppBarKt.SearchToolbar(
         this.title,
         this.onNavigate,
         this.insets,
         this.content,
         this.onInit,
         this.enabled,
         this.onAction,
         this.onFilter,
         this.actions,
         this.icon,
         this.colors,
         this.style,
         composer,
         changed,
         changed1,
         this.flags
      );
      // The call's own output is the composition it records, so only Unit is returned.
      return Unit.INSTANCE;
   }
}
