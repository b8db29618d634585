/*
 * Wraps a custom button as a no-argument callback that returns Unit, and the int chosen at
 * construction decides which handler in PlayerViewModelKt receives the button when invoke runs.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import eu.kanade.tachiyomi.ui.player.PlayerViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tachiyomi.domain.custombuttons.model.CustomButton;

public final class CustomButtonAction implements Function0 {
    public final int index;
    public final CustomButton button;

    public CustomButtonAction(CustomButton customButton, int i) {
        this.index = i;
        this.button = customButton;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        CustomButton customButton = this.button;
        // Only index 0 reaches handleCustomButton, and every other value, negative ones included,
        // goes to handleCustomButtonAlternate.
        switch (i) {
            case 0:
                PlayerViewModelKt.handleCustomButton(customButton);
                return Unit.INSTANCE;
            default:
                PlayerViewModelKt.handleCustomButtonAlternate(customButton);
                return Unit.INSTANCE;
        }
    }
}
