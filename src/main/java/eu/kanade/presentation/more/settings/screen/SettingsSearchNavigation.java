package eu.kanade.presentation.more.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsSearchNavigation implements Function0 {
    public final y8.a_2 navigator;
    public final boolean replace;

    public SettingsSearchNavigation(y8.a_2 navigator, boolean replace) {
        this.navigator = navigator;
        this.replace = replace;
    }

    @Override
    public final Object invoke() {
        SettingsMainScreen settingsMainScreen = SettingsMainScreen.INSTANCE;
        // A new search screen built with false is made on every invoke. replace picks between the
        // same two navigator calls used by SettingsMainItemNavigation.
        SettingsSearchScreen settingsSearchScreen = new SettingsSearchScreen(false);
        settingsMainScreen.getClass();
        y8.a_2 navigator = this.navigator;
        if (this.replace) {
            navigator.i(settingsSearchScreen);
        } else {
            navigator.g(settingsSearchScreen);
        }
        return Unit.INSTANCE;
    }
}
