/*
 * Callback that hands one fixed web address, chosen by id, to the Compose UriHandler so the page
 * opens outside the app, then returns Unit.
 */
package eu.kanade.presentation.more.settings.screen;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens a help link of a settings screen; id selects the link.
public final class SettingsHelpLinkAction implements Function0 {
    /**
     * Ids 0, 1 and 2 each have their own address; any other value opens the address of the default
     * branch.
     */
    public final int id;
    /**
     * Taken from the composition that built the callback; each invoke delegates to its openUri.
     */
    public final UriHandler uriHandler;

    public SettingsHelpLinkAction(UriHandler uriHandler, int id) {
        this.id = id;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        UriHandler uriHandler = this.uriHandler;
        switch (id) {
            case 0:
                SettingsAdvancedScreen settingsAdvancedScreen = SettingsAdvancedScreen.INSTANCE;
                // Each address is a literal, so changing a link means editing the string in its
                // case.
                uriHandler.openUri("https://dontkillmyapp.com/");
                return Unit.INSTANCE;
            case 1:
                SettingsDataScreen settingsDataScreen = SettingsDataScreen.INSTANCE;
                uriHandler.openUri("https://aniyomi.org/docs/faq/storage");
                return Unit.INSTANCE;
            case 2:
                SettingsDiscordScreen settingsDiscordScreen = SettingsDiscordScreen.INSTANCE;
                uriHandler.openUri("https://tachiyomi.org/help/guides/tracking/");
                return Unit.INSTANCE;
            default:
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                uriHandler.openUri("https://aniyomi.org/help/guides/tracking/");
                return Unit.INSTANCE;
        }
    }
}
