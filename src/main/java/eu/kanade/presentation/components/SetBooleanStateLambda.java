/*
 * Sets a captured Boolean MutableState when invoked. Kinds 3 and 5 set it to true, and kind 1
 * flips it. Kinds 0, 2 and 4, and every other value, set it to false.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SetBooleanStateLambda implements Function0 {
   public final int kind;
   public final MutableState state;

   public SetBooleanStateLambda(int kind, MutableState state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public Object invoke() {
      switch (this.kind) {
         case 0:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 1: {
            MutableState state = this.state;
            // Flipping unboxes the current value, so the state must already hold a non-null
            // Boolean, or this throws NullPointerException. For example, false becomes true.
            state.setValue(!(Boolean) state.getValue());
            return Unit.INSTANCE;
         }
         case 2:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 3:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 4:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 5:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         default:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
