/*
 * Replays one of two composables that take only a modifier, composer and changed mask: type 0
 * selects DotSeparatorTextStyled and every other type selects PlayerUpdates.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.components.DotSeparatorTextKt;
import eu.kanade.tachiyomi.ui.player.controls.components.PlayerUpdatesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerUpdatesLambda implements Function2 {
   public final int type;
   public final Modifier modifier;

   /**
    * type is used as given, with no range check.
    */
   public PlayerUpdatesLambda(Modifier modifier, int changed, int type) {
      this.type = type;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      final Composer composer = (Composer) p1;
      ((Integer) p2).intValue();
      switch (this.type) {
         case 0: {
            // The changed mask is built from 1 alone, setting only the forced-recompose bit, since
            // the class keeps no changed value of its own.
            final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
            DotSeparatorTextKt.DotSeparatorTextStyled(this.modifier, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
            PlayerUpdatesKt.PlayerUpdates(this.modifier, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
