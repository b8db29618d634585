package app.anim;

import android.view.animation.BaseInterpolator;

import app.motion.FloatEasing;

/**
 * Lets an Android BaseInterpolator act as a FloatEasing. t is passed through unchanged.
 */
public final class InterpolatorAdapter implements FloatEasing {
   public final BaseInterpolator interpolator;

   public InterpolatorAdapter(BaseInterpolator interpolator) {
      this.interpolator = interpolator;
   }

   @Override
   public final float ease(float t) {
      return this.interpolator.getInterpolation(t);
   }
}
