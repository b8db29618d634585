package eu.kanade.presentation.anime.components;

import eu.kanade.tachiyomi.ui.player.controls.components.PlayerUpdatesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Type 0 renders DotSeparatorTextStyled; any other value renders PlayerUpdates.
 */
public final class PlayerUpdatesLambda implements Function2 {
   public final int type;
   public final f2.s_2 modifier;

   /**
    * changed is not stored; both branches pass a constant 1 as the changed bits.
    */
   public PlayerUpdatesLambda(f2.s_2 modifier, int changed, int type) {
      this.type = type;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      final t1.s_2 composer = (t1.s_2) p1;
      ((Integer) p2).intValue();
      switch (this.type) {
         case 0: {
            final int changed = t1.b_2.v(1);
            DotSeparatorTextKt.DotSeparatorTextStyled(this.modifier, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            final int changed = t1.b_2.v(1);
            PlayerUpdatesKt.PlayerUpdates(this.modifier, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
