/*
 * Repeats a stored call to either AppBarKt.UpIcon or BannersKt.WarningBanner with a fresh
 * composer, so one small class serves both composables. invoke never reads its second argument. It
 * passes updateChangedFlags(1) as the change bits and the stored changedBits as the final
 * argument.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 calls UpIcon with an androidx.compose.ui.graphics.vector.ImageVector target and kind 1 calls WarningBanner with a dev.icerock.moko.resources.StringResource target.
 * The constructor used fixes kind, and its third int is discarded.
 */
public final class BannerLambda implements Function2 {
   public final int kind;
   /**
    * A Modifier. UpIcon takes it as its first argument and WarningBanner as its second.
    */
   public final androidx.compose.ui.Modifier scrollBehavior;
   /**
    * Typed as Object because the two constructors store different types. kind decides which cast
    * invoke applies, so the cast always matches what the constructor stored.
    */
   public final Object target;
   /**
    * Passed unchanged as the last argument of either call.
    */
   public final int changedBits;

   public BannerLambda(androidx.compose.ui.Modifier scrollBehavior, androidx.compose.ui.graphics.vector.ImageVector target, int ignored, int changedBits) {
      this.kind = 0;
      this.scrollBehavior = scrollBehavior;
      this.target = target;
      this.changedBits = changedBits;
   }

   public BannerLambda(dev.icerock.moko.resources.StringResource target, androidx.compose.ui.Modifier scrollBehavior, int ignored, int changedBits) {
      this.kind = 1;
      this.target = target;
      this.scrollBehavior = scrollBehavior;
      this.changedBits = changedBits;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.target;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            // The change bits are built from the constant 1 on every call, whatever invoke
            // receives, rather than taken from a stored field.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            AppBarKt.UpIcon(this.scrollBehavior, icon, composer, changed, this.changedBits);
            return Unit.INSTANCE;
         }
         // Only the StringResource constructor sets a non-zero kind, so this branch always holds
         // the banner's text resource.
         default: {
            dev.icerock.moko.resources.StringResource text = (dev.icerock.moko.resources.StringResource) this.target;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            BannersKt.WarningBanner(text, this.scrollBehavior, composer, changed, this.changedBits);
            return Unit.INSTANCE;
         }
      }
   }
}
