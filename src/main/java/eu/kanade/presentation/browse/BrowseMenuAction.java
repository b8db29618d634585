package eu.kanade.presentation.browse;

import eu.kanade.presentation.more.settings.screen.ai.AiAssistantScreen;
import eu.kanade.presentation.more.settings.screen.browse.ExtensionReposScreen;
import eu.kanade.tachiyomi.data.backup.create.BackupCreateLambda;
import eu.kanade.tachiyomi.ui.browse.BrowseTab;
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreen;
import eu.kanade.tachiyomi.ui.category.CategoryScreen;
import eu.kanade.tachiyomi.ui.home.FeedManageScreen;
import eu.kanade.tachiyomi.ui.stats.InfrastructureScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mihon.feature.upcoming.UpcomingScreen;

import cafe.adriel.voyager.navigator.Navigator;

/**
 * One menu callback whose target depends on action: values 0 to 7 each pick one destination, and
 * any other value opens the AI assistant screen.
 */
public final class BrowseMenuAction implements Function0 {
    public final int action;
    public final Navigator navigator;

    public BrowseMenuAction(Navigator navigator, int value) {
        this.action = value;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Cases 1 and 6 both call navigator.e() with no screen. Case 4 hands a BackupCreateLambda
        // to navigator.e.b instead of passing a screen to g.
        switch (this.action) {
            case 0:
                this.navigator.g(new ExtensionReposScreen(null));
                return Unit.INSTANCE;
            case 1:
                this.navigator.e();
                return Unit.INSTANCE;
            case 2:
                BrowseTab browseTab = BrowseTab.INSTANCE;
                this.navigator.g(new FeedManageScreen(0));
                return Unit.INSTANCE;
            case 3:
                BrowseSourceScreen.Companion companion = BrowseSourceScreen.Companion;
                this.navigator.g(CategoryScreen.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                BackupCreateLambda action = new BackupCreateLambda(23);
                this.navigator.e.b(action);
                return Unit.INSTANCE;
            case 5:
                this.navigator.g(new UpcomingScreen(0));
                return Unit.INSTANCE;
            case 6:
                this.navigator.e();
                return Unit.INSTANCE;
            case 7:
                this.navigator.g(InfrastructureScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.navigator.push(new AiAssistantScreen());
                return Unit.INSTANCE;
        }
    }
}
