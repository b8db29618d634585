/*
 * Binds a Voyager Navigator to an action code so that a menu item can run one navigation step
 * without arguments. Each invocation performs exactly one push, pop or popUntil on the stored
 * navigator. Any code outside 0 to 7 falls to the default, which pushes a new AiAssistantScreen.
 */
package eu.kanade.presentation.browse;

import eu.kanade.presentation.more.settings.screen.ai.AiAssistantScreen;
import eu.kanade.presentation.more.settings.screen.browse.ExtensionReposScreen;
import eu.kanade.tachiyomi.data.backup.create.BackupCreateLambda;
import eu.kanade.tachiyomi.ui.browse.BrowseTab;
import eu.kanade.tachiyomi.ui.category.CategoryScreen;
import eu.kanade.tachiyomi.ui.home.FeedManageScreen;
import eu.kanade.tachiyomi.ui.stats.InfrastructureScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mihon.feature.upcoming.UpcomingScreen;

import cafe.adriel.voyager.navigator.Navigator;

public final class BrowseMenuAction implements Function0 {
    /**
     * Fixed at construction from the value argument, so each destination needs its own instance.
     */
    public final int action;
    public final Navigator navigator;

    public BrowseMenuAction(Navigator navigator, int value) {
        this.action = value;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Cases 1 and 6 both pop. Case 4 hands a BackupCreateLambda to popUntil instead of
        // pushing a screen.
        switch (this.action) {
            case 0:
                this.navigator.push(new ExtensionReposScreen(null));
                return Unit.INSTANCE;
            case 1:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 2:
                BrowseTab browseTab = BrowseTab.INSTANCE;
                this.navigator.push(new FeedManageScreen(0));
                return Unit.INSTANCE;
            case 3:
                // CategoryScreen and InfrastructureScreen are pushed as the same INSTANCE each
                // time, while the other cases build a new screen object on every invocation.
                this.navigator.push(CategoryScreen.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                // The lambda is built with code 23 and handed to popUntil as its Function1
                // predicate. Screens are popped off the stack until that predicate accepts one.
                BackupCreateLambda action = new BackupCreateLambda(23);
                this.navigator.popUntil((kotlin.jvm.functions.Function1) action);
                return Unit.INSTANCE;
            case 5:
                this.navigator.push(new UpcomingScreen());
                return Unit.INSTANCE;
            case 6:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 7:
                this.navigator.push(InfrastructureScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.navigator.push(new AiAssistantScreen());
                return Unit.INSTANCE;
        }
    }
}
