/*
 * Keyboard action handler: whatever action fires it, it asks the FocusManager to clear focus and
 * returns Unit.
 */
package eu.kanade.presentation.more.settings.screen;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;
import kotlin.Unit;

public final class SettingsControllerListener implements kotlin.jvm.functions.Function1<KeyboardActionScope, Unit> {
    public final FocusManager target;

    public SettingsControllerListener(FocusManager target) {
        this.target = target;
    }

    @Override
    public final Unit invoke(KeyboardActionScope value) {
        // Passing false does not force the clear, so a focused element that has captured focus can
        // keep it.
        target.clearFocus(false);
        return Unit.INSTANCE;
    }
}
