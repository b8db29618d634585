/*
 * Holds two no-argument click actions for the custom button settings screen, with kind selecting
 * between opening the help link through a UriHandler and asking the screen model to show the
 * create dialog.
 */
package eu.kanade.presentation.more.settings.screen.player.custombutton;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomButtonScreenAction implements Function0 {
  public final int kind;
  public final Object owner;

  /**
   * owner must be a UriHandler for kind 0 and the screen model for any other kind, or the cast in
   * invoke() throws.
   */
  public CustomButtonScreenAction(Object obj, int i) {
    this.kind = i;
    this.owner = obj;
  }

  @Override
  public final Object invoke() {
    int i = this.kind;
    Object obj = this.owner;
    switch (i) {
      case 0:
        // Opens the help page for custom buttons.
        UriHandler density = (UriHandler) obj;
        PlayerSettingsCustomButtonScreen playerSettingsCustomButtonScreen = PlayerSettingsCustomButtonScreen.INSTANCE;
        density.openUri("https://docs.example/docs/guides/player-settings/custom-buttons");
        return Unit.INSTANCE;
      // Every kind other than 0 lands here and opens the create dialog on the model.
      default:
        PlayerSettingsCustomButtonScreenModel playerSettingsCustomButtonScreenModel = (PlayerSettingsCustomButtonScreenModel) obj;
        PlayerSettingsCustomButtonScreen playerSettingsCustomButtonScreen2 = PlayerSettingsCustomButtonScreen.INSTANCE;
        playerSettingsCustomButtonScreenModel.showDialog(CustomButtonDialog.Create.INSTANCE);
        return Unit.INSTANCE;
    }
  }
}
