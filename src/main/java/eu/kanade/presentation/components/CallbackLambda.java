/*
 * Wraps a captured object as a no-argument callback. Kind 0 passes null to a Function1, and kind 1
 * passes it an empty string. Any other kind returns the size of an ImmutableList as an Integer
 * instead of Unit.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function0 {
   public final int kind;
   public final Object callback;

   public CallbackLambda(Object callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public Object invoke() {
      switch (this.kind) {
         case 0:
            ((Function1) this.callback).invoke(null);
            return Unit.INSTANCE;
         case 1:
            ((Function1) this.callback).invoke("");
            return Unit.INSTANCE;
         default:
            return ((kotlinx.collections.immutable.ImmutableList) this.callback).size();
      }
   }
}
