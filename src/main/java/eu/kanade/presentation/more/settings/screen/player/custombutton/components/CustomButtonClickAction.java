/*
 * Binds one custom button to a one-argument callback so it can serve as a no-argument click
 * handler that passes that button on.
 */
package eu.kanade.presentation.more.settings.screen.player.custombutton.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tachiyomi.domain.custombuttons.model.CustomButton;

public final class CustomButtonClickAction implements Function0 {
  public final int kind;
  public final Function1 callback;
  public final CustomButton button;

  /**
   * kind is stored but both branches do the same thing, so its value does not change behavior.
   */
  public CustomButtonClickAction(Function1 function1, CustomButton customButton, int i) {
    this.kind = i;
    this.callback = function1;
    this.button = customButton;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        this.callback.invoke(this.button);
        return Unit.INSTANCE;

      default:
        this.callback.invoke(this.button);
        return Unit.INSTANCE;
    }
  }
}
