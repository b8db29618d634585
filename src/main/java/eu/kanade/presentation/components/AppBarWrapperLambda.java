/*
 * Stores the arguments of one AppBar call and repeats that call with whatever composer invoke
 * receives, ignoring invoke's second argument. The change bits are derived from the stored flags
 * words, not passed in, so the repeat does not depend on the caller's bits.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TopAppBarScrollBehavior;

public final class AppBarWrapperLambda implements Function2 {
   public final String title;
   public final androidx.compose.ui.Modifier scrollBehavior;
   public final String subtitle;
   public final Function0 navigationIcon;
   public final androidx.compose.ui.graphics.vector.ImageVector actionsList;
   public final Function3 content;
   /**
    * A plain int argument that AppBar receives in seventh position, between content and onInit. It
    * is not run through updateChangedFlags.
    */
   public final int changedBits;
   public final Function0 onInit;
   public final Function3 onFilter;
   public final TopAppBarScrollBehavior icon;
   /**
    * With bit 0 ORed in and passed through updateChangedFlags, this becomes AppBar's change-bit
    * argument.
    */
   public final int flags;
   public final int flags2;
   /**
    * Goes to AppBar as its final argument, unchanged.
    */
   public final int flags3;

   public AppBarWrapperLambda(
      String title,
      androidx.compose.ui.Modifier scrollBehavior,
      String subtitle,
      Function0 navigationIcon,
      androidx.compose.ui.graphics.vector.ImageVector actionsList,
      Function3 content,
      int changedBits,
      Function0 onInit,
      Function3 onFilter,
      TopAppBarScrollBehavior icon,
      int flags,
      int flags2,
      int flags3
   ) {
      this.title = title;
      this.scrollBehavior = scrollBehavior;
      this.subtitle = subtitle;
      this.navigationIcon = navigationIcon;
      this.actionsList = actionsList;
      this.content = content;
      this.changedBits = changedBits;
      this.onInit = onInit;
      this.onFilter = onFilter;
      this.icon = icon;
      this.flags = flags;
      this.flags2 = flags2;
      this.flags3 = flags3;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      // Setting bit 0 here matches the changed & 1 bit that the skipping bodies in this package
      // check. For example, flags of 6 become 7 before updateChangedFlags adjusts them.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags2);
      AppBarKt.AppBar(
         this.title,
         this.scrollBehavior,
         this.subtitle,
         this.navigationIcon,
         this.actionsList,
         this.content,
         this.changedBits,
         this.onInit,
         this.onFilter,
         this.icon,
         composer,
         changed,
         this.flags3
      );
      return Unit.INSTANCE;
   }
}
