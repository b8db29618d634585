/*
 * Maps an animation fraction t through one of five curves chosen by kind, shaped by amount, for
 * use as a Compose Easing.
 */
package app.anim;

import androidx.compose.animation.core.Easing;

public final class EasingCurve implements Easing {
   public final float amount;
   public final int kind;

   @Override
   public final float transform(float t) {
      // Example with amount 1. Kind 0 gives (2t−1)t², so t=0.5 gives 0. Kind 1 gives t². Kind 2
      // mirrors kind 0 around t=1. Kind 3 gives sin(2πt). Any other kind gives 1−(1−t)².
      switch (this.kind) {
         case 0:
            return ((1 + this.amount) * t - this.amount) * (t * t);
         case 1:
            return (float)Math.pow((double)t, (double)(this.amount * 2));
         case 2:
            float shifted = t - 1.0F;
            return ((this.amount + 1.0F) * shifted + this.amount) * (shifted * shifted) + 1.0F;
         case 3:
            return (float)Math.sin(2 * this.amount * Math.PI * t);
         default:
            return 1.0F - (float)Math.pow((double)(1.0F - t), (double)(2 * this.amount));
      }
   }

   public EasingCurve(float amount, int kind) {
      this.kind = kind;
      this.amount = amount;
   }
}
