package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * checked is captured at construction, so repeated invocations send the same inverted value every
 * time and never flip back.
 */
public final class ToggleInvokeLambda implements Function0 {
   /**
    * Only selects a branch; apart from the read in case 0, every value behaves the same.
    */
   public final int type;
   public final Function1 onToggle;
   public final boolean checked;

   public ToggleInvokeLambda(Function1 onToggle, boolean checked, int type) {
      this.type = type;
      this.onToggle = onToggle;
      this.checked = checked;
   }

   @Override
   public final Object invoke() {
      // Every variant passes the inverted value to the callback.
      switch (this.type) {
         case 0: {
            // Forces AnimeInfoHeaderKt's static initialisation before the callback runs.
            // read the header file's markdown annotator (a renderer not served here) to initialise it
            this.onToggle.invoke(!this.checked);
            return Unit.INSTANCE;
         }
         case 1: {
            this.onToggle.invoke(!this.checked);
            return Unit.INSTANCE;
         }
         case 2: {
            this.onToggle.invoke(!this.checked);
            return Unit.INSTANCE;
         }
         case 3: {
            this.onToggle.invoke(!this.checked);
            return Unit.INSTANCE;
         }
         case 4: {
            this.onToggle.invoke(!this.checked);
            return Unit.INSTANCE;
         }
         default: {
            this.onToggle.invoke(!this.checked);
            return Unit.INSTANCE;
         }
      }
   }
}
