/*
 * Adapts an Android BaseInterpolator to the Compose Easing interface by passing each fraction t to
 * getInterpolation.
 */
package app.anim;

import android.view.animation.BaseInterpolator;

import androidx.compose.animation.core.Easing;

public final class InterpolatorAdapter implements Easing {
   public final BaseInterpolator interpolator;

   public InterpolatorAdapter(BaseInterpolator interpolator) {
      this.interpolator = interpolator;
   }

   @Override
   public final float transform(float t) {
      return this.interpolator.getInterpolation(t);
   }
}
