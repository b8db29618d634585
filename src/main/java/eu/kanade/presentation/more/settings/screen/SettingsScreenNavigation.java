/*
 * Navigation callbacks for settings screens: each invoke pushes one destination, picked by id,
 * onto the stored Voyager navigator and returns Unit. Pushing keeps the current screen on the back
 * stack, so going back returns to the settings page that fired the callback. Nothing is replaced
 * or popped here.
 */
package eu.kanade.presentation.more.settings.screen;

import eu.kanade.presentation.more.settings.screen.advanced.ClearDatabaseScreen;
import eu.kanade.presentation.more.settings.screen.appearance.AppCustomThemeColorPickerScreen;
import eu.kanade.presentation.more.settings.screen.appearance.AppLanguageScreen;
import eu.kanade.presentation.more.settings.screen.browse.ExtensionReposScreen;
import eu.kanade.presentation.more.settings.screen.data.SyncSettingsSelector;
import eu.kanade.presentation.more.settings.screen.data.SyncTriggerOptionsScreen;
import eu.kanade.presentation.more.settings.screen.debug.DebugInfoScreen;
import eu.kanade.tachiyomi.ui.category.CategoryScreen;
import eu.kanade.tachiyomi.ui.more.OnboardingScreen;
import eu.kanade.tachiyomi.ui.storage.StorageScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Pushes a sub screen from a settings screen; id selects the target.
public final class SettingsScreenNavigation implements Function0 {
    /**
     * Ids 0 to 10 have fixed destinations; every other value, negative included, reaches the
     * default branch and opens the category screen.
     */
    public final int id;
    /**
     * Supplied by the caller and used for every push; the callback holds no other state.
     */
    public final cafe.adriel.voyager.navigator.Navigator navigator;

    public SettingsScreenNavigation(cafe.adriel.voyager.navigator.Navigator navigator, int id) {
        this.id = id;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        cafe.adriel.voyager.navigator.Navigator navigator = this.navigator;
        switch (id) {
            case 0:
                SettingsAdvancedScreen settingsAdvancedScreen = SettingsAdvancedScreen.INSTANCE;
                // Ids 0 to 2 come from the advanced settings page and build a new screen instance
                // on every call.
                navigator.push(new DebugInfoScreen());
                return Unit.INSTANCE;
            case 1:
                SettingsAdvancedScreen settingsAdvancedScreen2 = SettingsAdvancedScreen.INSTANCE;
                navigator.push(new OnboardingScreen());
                return Unit.INSTANCE;
            case 2:
                SettingsAdvancedScreen settingsAdvancedScreen3 = SettingsAdvancedScreen.INSTANCE;
                navigator.push(new ClearDatabaseScreen());
                return Unit.INSTANCE;
            case 3:
                SettingsAppearanceScreen settingsAppearanceScreen = SettingsAppearanceScreen.INSTANCE;
                // Ids 3 and 4 belong to the appearance settings, again with a fresh screen object
                // for each push.
                navigator.push(new AppCustomThemeColorPickerScreen());
                return Unit.INSTANCE;
            case 4:
                SettingsAppearanceScreen settingsAppearanceScreen2 = SettingsAppearanceScreen.INSTANCE;
                navigator.push(new AppLanguageScreen());
                return Unit.INSTANCE;
            case 5:
                SettingsBrowseScreen settingsBrowseScreen = SettingsBrowseScreen.INSTANCE;
                // The null constructor argument is passed through unchanged.
                navigator.push(new ExtensionReposScreen(null));
                return Unit.INSTANCE;
            case 6:
                SettingsConnectionsScreen settingsConnectionsScreen = SettingsConnectionsScreen.INSTANCE;
                // This destination and those of ids 9, 10 and the default are singleton objects,
                // so repeated pushes place the same instance on the stack more than once.
                navigator.push(SettingsDiscordScreen.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                SettingsDataScreen settingsDataScreen = SettingsDataScreen.INSTANCE;
                // Ids 7 to 9 serve the data settings page: two screens built fresh, then the
                // storage singleton.
                navigator.push(new SyncSettingsSelector());
                return Unit.INSTANCE;
            case 8:
                SettingsDataScreen settingsDataScreen2 = SettingsDataScreen.INSTANCE;
                navigator.push(new SyncTriggerOptionsScreen());
                return Unit.INSTANCE;
            case 9:
                SettingsDataScreen settingsDataScreen3 = SettingsDataScreen.INSTANCE;
                navigator.push(StorageScreen.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                SettingsDiscordScreen settingsDiscordScreen = SettingsDiscordScreen.INSTANCE;
                navigator.push(DiscordAccountsScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                SettingsLibraryScreen settingsLibraryScreen = SettingsLibraryScreen.INSTANCE;
                navigator.push(CategoryScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
