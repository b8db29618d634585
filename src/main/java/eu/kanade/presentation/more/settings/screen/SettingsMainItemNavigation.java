package eu.kanade.presentation.more.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsMainItemNavigation implements Function0 {
    public final y8.a_2 navigator;
    public final SettingsMainScreen.Item item;
    public final boolean replace;

    /**
     * replace chooses which of the two navigator calls receives the item's screen; both calls get
     * the same screen.
     */
    public SettingsMainItemNavigation(y8.a_2 navigator, SettingsMainScreen.Item item, boolean replace) {
        this.navigator = navigator;
        this.item = item;
        this.replace = replace;
    }

    @Override
    public final Object invoke() {
        SettingsMainScreen settingsMainScreen = SettingsMainScreen.INSTANCE;
        // The screen is taken from the item each time invoke runs, not when the action is built.
        w8.a_2 screen = this.item.screen;
        settingsMainScreen.getClass();
        y8.a_2 navigator = this.navigator;
        // Replaces the current screen or pushes the item's screen on top
        if (this.replace) {
            navigator.i(screen);
        } else {
            navigator.g(screen);
        }
        return Unit.INSTANCE;
    }
}
