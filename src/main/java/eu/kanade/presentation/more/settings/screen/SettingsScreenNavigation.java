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
    public final int id;
    public final y8.a_2 navigator;

    /**
     * The constructor takes the navigator first and the id second.
     */
    public SettingsScreenNavigation(y8.a_2 navigator, int id) {
        this.id = id;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        y8.a_2 navigator = this.navigator;
        // Each case builds a new screen object on every invoke, except cases 6, 9, 10 and the
        // default, which push shared INSTANCE objects. Pushing one of those twice pushes the same
        // object.
        switch (id) {
            case 0:
                SettingsAdvancedScreen settingsAdvancedScreen = SettingsAdvancedScreen.INSTANCE;
                // These screens are built with 0; case 5 builds the extension repos screen with
                // null instead.
                navigator.g(new DebugInfoScreen(0));
                return Unit.INSTANCE;
            case 1:
                SettingsAdvancedScreen settingsAdvancedScreen2 = SettingsAdvancedScreen.INSTANCE;
                navigator.g(new OnboardingScreen(0));
                return Unit.INSTANCE;
            case 2:
                SettingsAdvancedScreen settingsAdvancedScreen3 = SettingsAdvancedScreen.INSTANCE;
                navigator.g(new ClearDatabaseScreen(0));
                return Unit.INSTANCE;
            case 3:
                SettingsAppearanceScreen settingsAppearanceScreen = SettingsAppearanceScreen.INSTANCE;
                navigator.g(new AppCustomThemeColorPickerScreen(0));
                return Unit.INSTANCE;
            case 4:
                SettingsAppearanceScreen settingsAppearanceScreen2 = SettingsAppearanceScreen.INSTANCE;
                navigator.g(new AppLanguageScreen(0));
                return Unit.INSTANCE;
            case 5:
                SettingsBrowseScreen settingsBrowseScreen = SettingsBrowseScreen.INSTANCE;
                navigator.g(new ExtensionReposScreen(null));
                return Unit.INSTANCE;
            case 6:
                SettingsConnectionsScreen settingsConnectionsScreen = SettingsConnectionsScreen.INSTANCE;
                // Case 6 pushes the Discord settings screen itself. Case 10, which is tagged with
                // that screen, pushes the Discord accounts screen.
                navigator.g(SettingsDiscordScreen.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                SettingsDataScreen settingsDataScreen = SettingsDataScreen.INSTANCE;
                navigator.g(new SyncSettingsSelector(0));
                return Unit.INSTANCE;
            case 8:
                SettingsDataScreen settingsDataScreen2 = SettingsDataScreen.INSTANCE;
                navigator.g(new SyncTriggerOptionsScreen(0));
                return Unit.INSTANCE;
            case 9:
                SettingsDataScreen settingsDataScreen3 = SettingsDataScreen.INSTANCE;
                navigator.g(StorageScreen.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                SettingsDiscordScreen settingsDiscordScreen = SettingsDiscordScreen.INSTANCE;
                navigator.g(DiscordAccountsScreen.INSTANCE);
                return Unit.INSTANCE;
            // Any id above 10, and any negative id, reaches the category screen, so a new target
            // needs its own case before default.
            default:
                SettingsLibraryScreen settingsLibraryScreen = SettingsLibraryScreen.INSTANCE;
                navigator.g(CategoryScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
