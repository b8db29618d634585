/*
 * Singleton four-argument function that unboxes its arguments and forwards a render target and a
 * state map to RenderUtils.render.
 */
package app.anim;

import app.render.RenderTarget;
import app.render.RenderUtils;

import app.runtime.Composer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class LayoutRenderer implements Function4 {
   public static final LayoutRenderer instance = new LayoutRenderer();

   @Override
   public final Object invoke(Object target, Object states, Object composer, Object changed) {
      // Masking with 0x7e keeps only bits 1 through 6 of the changed flags before forwarding them.
      RenderUtils.render((RenderTarget)target, (Map)states, (Composer)composer, ((Number)changed).intValue() & 0x7e);
      return Unit.INSTANCE;
   }
}
