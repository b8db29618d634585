/*
 * Captures every argument of one AnimeBottomMenu call so that call can be run again later as a
 * two-argument function of a Composer and an Integer. The constructor only stores values in final
 * fields. invoke casts its first argument to a Composer and calls
 * AnimeBottomActionMenuKt.AnimeBottomMenu with the fields in constructor order.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimeBottomMenuLambda implements Function2 {
   public final boolean enabled;
   public final androidx.compose.ui.Modifier state;
   public final Function0 onAction0;
   public final Function0 onAction1;
   public final Function0 onAction2;
   public final Function0 onAction3;
   public final Function0 onAction4;
   public final Function0 onAction5;
   public final Function0 onAction6;
   public final Function0 onAction7;
   public final Function0 onAction8;
   public final Function0 onAction9;
   public final Function0 onAction10;
   /**
    * The caller's changed bitmask; invoke sets its lowest bit before each replay.
    */
   public final int flags;
   /**
    * Passed through untouched as AnimeBottomMenu's last argument.
    */
   public final int extraFlags;

   public AnimeBottomMenuLambda(boolean enabled, androidx.compose.ui.Modifier state, Function0 onAction0, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, Function0 onAction7, Function0 onAction8, Function0 onAction9, Function0 onAction10, int flags, int extraFlags) {
      this.enabled = enabled;
      this.state = state;
      this.onAction0 = onAction0;
      this.onAction1 = onAction1;
      this.onAction2 = onAction2;
      this.onAction3 = onAction3;
      this.onAction4 = onAction4;
      this.onAction5 = onAction5;
      this.onAction6 = onAction6;
      this.onAction7 = onAction7;
      this.onAction8 = onAction8;
      this.onAction9 = onAction9;
      this.onAction10 = onAction10;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
      ((Integer) p2).intValue();
      // OR-ing in 1 sets bit 0, which Compose's changed encoding treats as a forced recomposition,
      // so the replayed call runs even if its inputs compare equal.
      final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // Callbacks go in by position from onAction0 to onAction10, so swapping two fields swaps the
      // behaviour behind the matching parameters.
      AnimeBottomActionMenuKt.AnimeBottomMenu(this.enabled, this.state, this.onAction0, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onAction7, this.onAction8, this.onAction9, this.onAction10, composer, changed, this.extraFlags);
      return Unit.INSTANCE;
   }
}
