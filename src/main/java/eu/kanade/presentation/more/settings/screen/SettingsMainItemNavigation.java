/*
 * Click callback for an entry of the main settings list: it opens the screen stored in the item on
 * the given navigator, either replacing the current screen or pushing on top of it.
 */
package eu.kanade.presentation.more.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsMainItemNavigation implements Function0 {
    public final cafe.adriel.voyager.navigator.Navigator navigator;
    public final SettingsMainScreen.Item item;
    /**
     * Set by the caller when the callback is built; true drops the current screen from the stack.
     */
    public final boolean replace;

    public SettingsMainItemNavigation(cafe.adriel.voyager.navigator.Navigator navigator, SettingsMainScreen.Item item, boolean replace) {
        this.navigator = navigator;
        this.item = item;
        this.replace = replace;
    }

    @Override
    public final Object invoke() {
        SettingsMainScreen settingsMainScreen = SettingsMainScreen.INSTANCE;
        cafe.adriel.voyager.core.screen.Screen screen = this.item.screen;
        settingsMainScreen.getClass();
        cafe.adriel.voyager.navigator.Navigator navigator = this.navigator;
        // Replaces the current screen or pushes the item's screen on top
        if (this.replace) {
            navigator.replace(screen);
        } else {
            navigator.push(screen);
        }
        return Unit.INSTANCE;
    }
}
