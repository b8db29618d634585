/*
 * Replays one of eight composable calls that each need a modifier and one int, chosen by type.
 * Branches 2 to 6 pass modifier first and build their changed value from number | 1. Branches 0, 1
 * and the default pass number as a plain argument and build the changed value from 1 alone, with
 * Banners taking number before that value and the others after it.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.components.BannersKt;
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitleSettingsColorsCardKt;
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitleSettingsMiscellaneousCardKt;
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitleSettingsTypographyCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubtitleCardLambda implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int type;
   public final int number;
   public final f2.s_2 modifier;

   /**
    * Type 1, Banners; number is passed as Banners' first argument.
    */
   public SubtitleCardLambda(int number, f2.s_2 modifier, int changed) {
      this.type = 1;
      this.number = number;
      this.modifier = modifier;
   }

   /**
    * Type 5: number is OR-ed with 1 to form the changed value for o9.g_2.a.
    */
   public SubtitleCardLambda(f2.s_2 modifier, int number) {
      this.type = 5;
      b2.u_2 lambda = h1.q_2.a;
      this.modifier = modifier;
      this.number = number;
   }

   /**
    * Type comes from the caller; the three stored values are the only state any branch reads.
    */
   public SubtitleCardLambda(f2.s_2 modifier, int number, int type) {
      this.type = type;
      this.modifier = modifier;
      this.number = number;
   }

   public SubtitleCardLambda(f2.s_2 modifier, int defaults, int number, int type) {
      this.type = type;
      this.modifier = modifier;
      this.number = number;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument is cast to t1.s_2 in every branch, and the second must be a non-null
      // Integer, since it is unboxed.
      switch (this.type) {
         case 0: {
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            DotSeparatorTextKt.DotSeparatorText(t1.b_2.v(1), this.number, this.modifier, composer);
            return Unit.INSTANCE;
         }
         case 1: {
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            BannersKt.Banners(this.number, t1.b_2.v(1), this.modifier, composer);
            return Unit.INSTANCE;
         }
         case 2: {
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            // Example: number 4 gives 4 | 1 = 5 as the value handed to t1.b_2.v.
            SubtitleSettingsColorsCardKt.Content(this.modifier, composer, t1.b_2.v(this.number | 1));
            return Unit.INSTANCE;
         }
         case 3: {
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            SubtitleSettingsMiscellaneousCardKt.Content(this.modifier, composer, t1.b_2.v(this.number | 1));
            return Unit.INSTANCE;
         }
         case 4: {
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            SubtitleSettingsTypographyCardKt.Content(this.modifier, composer, t1.b_2.v(this.number | 1));
            return Unit.INSTANCE;
         }
         case 5: {
            final b2.u_2 lambda = h1.q_2.a;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            o9.g_2.a(this.modifier, composer, t1.b_2.v(this.number | 1));
            return Unit.INSTANCE;
         }
         case 6: {
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            j0.p_2.a(this.modifier, composer, t1.b_2.v(this.number | 1));
            return Unit.INSTANCE;
         }
         // Any type other than 0 to 6, including the types a caller passes through the
         // constructors that take type, runs s0.c_2.b.
         default: {
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            s0.c_2.b(t1.b_2.v(1), this.number, this.modifier, composer);
            return Unit.INSTANCE;
         }
      }
   }
}
