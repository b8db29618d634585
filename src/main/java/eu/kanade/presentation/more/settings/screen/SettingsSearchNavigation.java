/*
 * Opens the settings search screen on the stored navigator, replacing the current screen when
 * replace is true and pushing it otherwise.
 */
package eu.kanade.presentation.more.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsSearchNavigation implements Function0 {
    public final cafe.adriel.voyager.navigator.Navigator navigator;
    public final boolean replace;

    public SettingsSearchNavigation(cafe.adriel.voyager.navigator.Navigator navigator, boolean replace) {
        this.navigator = navigator;
        this.replace = replace;
    }

    @Override
    public final Object invoke() {
        SettingsMainScreen settingsMainScreen = SettingsMainScreen.INSTANCE;
        // A new SettingsSearchScreen is built on each invoke, so a repeat tap does not reuse an
        // earlier instance; the false argument is passed through.
        SettingsSearchScreen settingsSearchScreen = new SettingsSearchScreen(false);
        settingsMainScreen.getClass();
        cafe.adriel.voyager.navigator.Navigator navigator = this.navigator;
        if (this.replace) {
            navigator.replace(settingsSearchScreen);
        } else {
            navigator.push(settingsSearchScreen);
        }
        return Unit.INSTANCE;
    }
}
