/*
 * Replays one of four composable calls, ActionMenuSheet, InfoHeader, SwitchPreference or
 * GenericTracksSheet, each taking five object values, one boolean, a composer, a changed mask and
 * a defaults mask. A constructor fixes type and spreads its values over five untyped slots plus
 * flag. invoke casts the slots back for the matching branch, passes changed through
 * updateChangedFlags(changed | 1) and hands defaults over unchanged.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.more.settings.widget.SwitchPreferenceWidgetKt;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.GenericTracksSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentSheetLambda implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int type;
   /**
    * Each constructor fills first to fifth in its own order, not in parameter order, and the
    * branch with its type reads them back with matching casts.
    */
   public final Object first;
   public final Object second;
   /**
    * The boolean lands in a different position per target: third for ActionMenuSheet and
    * GenericTracksSheet, first for InfoHeader and fifth for SwitchPreference.
    */
   public final boolean flag;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   /**
    * Caller's changed mask, re-marked on each invoke.
    */
   public final int changed;
   /**
    * Defaults bitmask, passed as the last argument without change.
    */
   public final int defaults;

   /**
    * Type 2: value goes into first and modifier into second, and icon into third before heading in
    * fourth, so the slots run in a different order from the SwitchPreference call.
    */
   public ComponentSheetLambda(androidx.compose.ui.Modifier modifier, String value, String heading, androidx.compose.ui.graphics.vector.ImageVector icon, boolean enabled, Function1 onValueChange, int changed, int defaults) {
      this.type = 2;
      this.second = modifier;
      this.first = value;
      this.fourth = heading;
      this.third = icon;
      this.flag = enabled;
      this.fifth = onValueChange;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Type 3 has no case label and is served by the default branch; because the other constructors
    * set 0, 1 or 2, this is the only type that reaches it.
    */
   public ComponentSheetLambda(kotlinx.collections.immutable.ImmutableList wheelItems, Function0 onItemSelectedCallback, boolean autoCloseOnSelected, kotlin.jvm.functions.Function2 currentInfo, kotlin.jvm.functions.Function2 headlineContext, Function2 listText, int changed, int defaults) {
      this.type = 3;
      this.first = wheelItems;
      this.second = onItemSelectedCallback;
      this.flag = autoCloseOnSelected;
      this.third = currentInfo;
      this.fourth = headlineContext;
      this.fifth = listText;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Type 0: onClose is stored in second and the icon in third, so the label and icon are not in
    * adjacent slots.
    */
   public ComponentSheetLambda(String currentSpeedLabel, androidx.compose.ui.graphics.vector.ImageVector currentSpeedIcon, boolean isForcedDisabled, Function0 onClose, Function0 onResetToDefaultSpeed, Function2 onToggleSpeedAdjustPitch, int changed, int defaults) {
      this.type = 0;
      this.first = currentSpeedLabel;
      this.third = currentSpeedIcon;
      this.flag = isForcedDisabled;
      this.second = onClose;
      this.fourth = onResetToDefaultSpeed;
      this.fifth = onToggleSpeedAdjustPitch;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Type 1: the only constructor whose slots follow its parameter order, with
    * sharedTransitionKey, a Modifier, in fifth.
    */
   public ComponentSheetLambda(boolean isLandscape, String title, Function0 onStarButtonClick, Function1 onButtonFirstItemClicked, Function1 onButtonSecondItemClicked, androidx.compose.ui.Modifier sharedTransitionKey, int changed, int defaults) {
      this.type = 1;
      this.flag = isLandscape;
      this.first = title;
      this.second = onStarButtonClick;
      this.third = onButtonFirstItemClicked;
      this.fourth = onButtonSecondItemClicked;
      this.fifth = sharedTransitionKey;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * The first argument must be a Compose Composer; the second is cast to Integer and unboxed, so
    * it must be a non-null Integer.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.type) {
         case 0: {
            final String currentSpeedLabel = (String) this.first;
            final androidx.compose.ui.graphics.vector.ImageVector currentSpeedIcon = (androidx.compose.ui.graphics.vector.ImageVector) this.third;
            final Function0 onClose = (Function0) this.second;
            final Function0 onResetToDefaultSpeed = (Function0) this.fourth;
            final Function2 onToggleSpeedAdjustPitch = (Function2) this.fifth;
            final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).intValue();
            // Bit 0 of the changed mask marks a forced recomposition, so the replay runs
            // ActionMenuSheet again rather than skipping it; a stored changed of 4 becomes 5
            // before updateChangedFlags.
            final int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AnimeBottomActionMenuKt.ActionMenuSheet(currentSpeedLabel, currentSpeedIcon, this.flag, onClose, onResetToDefaultSpeed, onToggleSpeedAdjustPitch, composer, changed1, this.defaults);
            return Unit.INSTANCE;
         }
         case 1: {
            final String title = (String) this.first;
            final Function0 onStarButtonClick = (Function0) this.second;
            final Function1 onButtonFirstItemClicked = (Function1) this.third;
            final Function1 onButtonSecondItemClicked = (Function1) this.fourth;
            final androidx.compose.ui.Modifier sharedTransitionKey = (androidx.compose.ui.Modifier) this.fifth;
            final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).intValue();
            final int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AnimeInfoHeaderKt.InfoHeader(this.flag, title, onStarButtonClick, onButtonFirstItemClicked, onButtonSecondItemClicked, sharedTransitionKey, composer, changed1, this.defaults);
            return Unit.INSTANCE;
         }
         case 2: {
            final androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
            final String value = (String) this.first;
            final String heading = (String) this.fourth;
            final androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.third;
            final Function1 onValueChange = (Function1) this.fifth;
            final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).intValue();
            final int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            SwitchPreferenceWidgetKt.SwitchPreference(modifier, value, heading, icon, this.flag, onValueChange, composer, changed1, this.defaults);
            return Unit.INSTANCE;
         }
         default: {
            final kotlinx.collections.immutable.ImmutableList wheelItems = (kotlinx.collections.immutable.ImmutableList) this.first;
            final Function0 onItemSelectedCallback = (Function0) this.second;
            final kotlin.jvm.functions.Function2 currentInfo = (kotlin.jvm.functions.Function2) this.third;
            final kotlin.jvm.functions.Function2 headlineContext = (kotlin.jvm.functions.Function2) this.fourth;
            final Function2 listText = (Function2) this.fifth;
            final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).intValue();
            final int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // The boolean stored as autoCloseOnSelected goes in third, after the item list and the
            // selection callback.
            GenericTracksSheetKt.GenericTracksSheet(wheelItems, onItemSelectedCallback, this.flag, currentInfo, headlineContext, listText, composer, changed1, this.defaults);
            return Unit.INSTANCE;
         }
      }
   }
}
