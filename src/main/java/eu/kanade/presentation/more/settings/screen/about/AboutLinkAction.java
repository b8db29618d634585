/*
 * Opens one of four fixed web addresses through a Compose UriHandler when invoked as a no-argument
 * callback, choosing the address from the action code set at construction.
 */
package eu.kanade.presentation.more.settings.screen.about;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutLinkAction implements Function0 {

    // Selects which link is opened
    public final int action;

    public final UriHandler uriHandler;

    public AboutLinkAction(UriHandler uriHandler, int action) {
        this.action = action;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        UriHandler uriHandler = this.uriHandler;
        // Codes 0, 1 and 2 each map to their own address, and every other value, including
        // negatives such as -1, falls through to the default address, so an out-of-range code
        // still opens a page.
        switch (i) {
            case 0:
                AboutScreen aboutScreen = AboutScreen.INSTANCE;
                uriHandler.openUri("https://crowdin.com/project/komikku/invite?h=INVITE_HASH");
                return Unit.INSTANCE;
            case 1:
                AboutScreen aboutScreen2 = AboutScreen.INSTANCE;
                uriHandler.openUri("https://mihon.app/privacy/");
                return Unit.INSTANCE;
            case 2:
                AboutScreen aboutScreen3 = AboutScreen.INSTANCE;
                uriHandler.openUri("https://discord.gg/example");
                return Unit.INSTANCE;
            default:
                AboutScreen aboutScreen4 = AboutScreen.INSTANCE;
                uriHandler.openUri("https://github.com/example-dev/example-app");
                return Unit.INSTANCE;
        }
    }
}
