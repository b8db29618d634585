/*
 * Lets Compose call the custom button screen's Content again when its scope recomposes. It reuses
 * the screen instance and the changed flags captured at the first call. Both kinds do the same
 * thing.
 */
package eu.kanade.presentation.more.settings.screen.player.custombutton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class CustomButtonScreenContent implements Function2 {
  public final int kind;
  public final PlayerSettingsCustomButtonScreen screen;
  public final int key;

  public CustomButtonScreenContent(PlayerSettingsCustomButtonScreen screen, int key, int kind) {
    this.kind = kind;
    this.screen = screen;
    // key holds the caller's original changed flags, not a list index.
    this.key = key;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    int i2 = this.key;
    PlayerSettingsCustomButtonScreen playerSettingsCustomButtonScreen = this.screen;
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    PlayerSettingsCustomButtonScreen playerSettingsCustomButtonScreen2 = PlayerSettingsCustomButtonScreen.INSTANCE;
    switch (i) {
      case 0:
        // OR-ing in 1 sets the force bit, so a key of 6 becomes 7 and a key of 0 becomes 1;
        // Content then runs instead of skipping.
        playerSettingsCustomButtonScreen.Content(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        return Unit.INSTANCE;
      default:
        playerSettingsCustomButtonScreen.Content(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        return Unit.INSTANCE;
    }
  }
}
