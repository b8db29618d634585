package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 calls UpIcon with an s2.f_2 target and kind 1 calls WarningBanner with a we.a_2 target.
 * The constructor used fixes kind, and its third int is discarded.
 */
public final class BannerLambda implements Function2 {
   public final int kind;
   public final f2.s_2 scrollBehavior;
   public final Object target;
   public final int changedBits;

   public BannerLambda(f2.s_2 scrollBehavior, s2.f_2 target, int ignored, int changedBits) {
      this.kind = 0;
      this.scrollBehavior = scrollBehavior;
      this.target = target;
      this.changedBits = changedBits;
   }

   public BannerLambda(we.a_2 target, f2.s_2 scrollBehavior, int ignored, int changedBits) {
      this.kind = 1;
      this.target = target;
      this.scrollBehavior = scrollBehavior;
      this.changedBits = changedBits;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            s2.f_2 icon = (s2.f_2) this.target;
            t1.s_2 composer = (t1.s_2) composerArg;
            // The changed value is always v(1), whatever changedArg holds. changedBits is passed
            // unchanged as the final argument.
            int changed = t1.b_2.v(1);
            AppBarKt.UpIcon(this.scrollBehavior, icon, composer, changed, this.changedBits);
            return Unit.INSTANCE;
         }
         default: {
            we.a_2 text = (we.a_2) this.target;
            t1.s_2 composer = (t1.s_2) composerArg;
            int changed = t1.b_2.v(1);
            BannersKt.WarningBanner(text, this.scrollBehavior, composer, changed, this.changedBits);
            return Unit.INSTANCE;
         }
      }
   }
}
