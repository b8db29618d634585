/*
 * Repeats one of two stored composable calls with a given composer. Kind 0 calls
 * TabbedScreenContent with the index, mode and a content slot. Kind 1 calls genreAffinityItem with
 * a title, index and mode. Neither branch reads invoke's second argument.
 */
package eu.kanade.presentation.components;

import eu.kanade.presentation.more.stats.StatsScreenContentKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The constructor used fixes kind: the Function2 overload gives 0 and the String overload gives 1.
 * The trailing int is never stored.
 */
public final class TabbedStatsLambda implements Function2 {
   public final int kind;
   public final int index;
   public final int mode;
   /**
    * Typed as Object because the constructors store a Function2 or a String. kind picks the
    * matching cast in invoke.
    */
   public final Object payload;

   public TabbedStatsLambda(int index, int mode, Function2 payload, int ignored) {
      this.kind = 0;
      this.index = index;
      this.mode = mode;
      this.payload = payload;
   }

   public TabbedStatsLambda(int index, String payload, int mode, int ignored) {
      this.kind = 1;
      this.payload = payload;
      this.index = index;
      this.mode = mode;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Function2 content = (Function2) this.payload;
            Composer composer = (Composer) composerArg;
            // The change bits are the fixed value 3073 passed through updateChangedFlags, so every
            // call uses the same bits whatever invoke receives.
            int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
            TabbedScreenKt.TabbedScreenContent(this.index, this.mode, content, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            String title = (String) this.payload;
            Composer composer = (Composer) composerArg;
            // This branch uses the constant 1 instead of 3073, again independent of invoke's
            // arguments.
            int changed = RecomposeScopeImplKt.updateChangedFlags(1);
            StatsScreenContentKt.genreAffinityItem(title, this.index, this.mode, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
