/*
 * Forwards composition to a wrapped content slot, passing it the composer and change bits of 0,
 * unless the composer says the body can be skipped. The three kinds run the same body. The only
 * difference is that kind 0 first reads AdaptiveSheetKt.sheetAnimationSpec.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotInvokeLambda implements Function2 {
   public final int kind;
   public final kotlin.jvm.functions.Function2 content;

   public SlotInvokeLambda(kotlin.jvm.functions.Function2 content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      kotlin.jvm.functions.Function2 content = this.content;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      // The received bits decide only whether this wrapper skips. They are not forwarded to
      // content.
      int changed = (Integer) changedArg;
      switch (kind) {
         case 0: {
            // Reads a static field of AdaptiveSheetKt, which initializes that class
            androidx.compose.animation.core.TweenSpec sheetAnimationSpec = AdaptiveSheetKt.sheetAnimationSpec;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // content always receives 0 as its change bits rather than the bits this lambda
               // received.
               content.invoke(composer, Integer.valueOf(0));
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 1:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               content.invoke(composer, Integer.valueOf(0));
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         default:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               content.invoke(composer, Integer.valueOf(0));
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
      }
   }
}
