package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps a content function and invokes it with 0 as its changed value. All three kinds behave
 * alike, except that kind 0 first reads AdaptiveSheetKt.sheetAnimationSpec.
 */
public final class SlotInvokeLambda implements Function2 {
   public final int kind;
   public final b2.u_2 content;

   public SlotInvokeLambda(b2.u_2 content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      b2.u_2 content = this.content;
      t1.s_2 composer = (t1.s_2) composerArg;
      int changed = (Integer) changedArg;
      switch (kind) {
         case 0: {
            // Reads a static field of AdaptiveSheetKt, which initializes that class
            i4.v_2 sheetAnimationSpec = AdaptiveSheetKt.sheetAnimationSpec;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               // 0 is passed instead of the incoming changed, so content never sees the caller's
               // flags.
               content.invoke(composer, Integer.valueOf(0));
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         }
         case 1:
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               content.invoke(composer, Integer.valueOf(0));
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
         default:
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               content.invoke(composer, Integer.valueOf(0));
            } else {
               composer.S();
            }

            return Unit.INSTANCE;
      }
   }
}
