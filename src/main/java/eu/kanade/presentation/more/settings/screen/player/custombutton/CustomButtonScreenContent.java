package eu.kanade.presentation.more.settings.screen.player.custombutton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.s_2;

/**
 * Both kind values make the same Content call, so kind has no effect on what is drawn.
 */
public final class CustomButtonScreenContent implements Function2 {
  public final int kind;
  public final PlayerSettingsCustomButtonScreen screen;
  public final int key;

  public CustomButtonScreenContent(PlayerSettingsCustomButtonScreen screen, int key, int kind) {
    this.kind = kind;
    this.screen = screen;
    this.key = key;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    int i2 = this.key;
    PlayerSettingsCustomButtonScreen playerSettingsCustomButtonScreen = this.screen;
    s_2 composer = (s_2) obj;
    ((Integer) obj2).intValue();
    PlayerSettingsCustomButtonScreen playerSettingsCustomButtonScreen2 = PlayerSettingsCustomButtonScreen.INSTANCE;
    switch (i) {
      case 0:
        // Sets bit 0 of key before passing it on, so 4 becomes 5 and 5 stays 5.
        playerSettingsCustomButtonScreen.Content(t1.b_2.v(i2 | 1), composer);
        return Unit.INSTANCE;
      default:
        playerSettingsCustomButtonScreen.Content(t1.b_2.v(i2 | 1), composer);
        return Unit.INSTANCE;
    }
  }
}
