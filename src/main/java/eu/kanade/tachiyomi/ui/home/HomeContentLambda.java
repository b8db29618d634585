/*
 * Restarts one of many screen, tab or content functions, picked by classId. Ids 0 to 16 each cast
 * target to one specific type and call it with the stored value ORed with 1 as flags. Any other id
 * renders UpcomingContent for a LocalDate. The Function2 constructor fixes the id at 7 and the
 * LocalDate constructor at 17, while the Screen constructor takes the id from the caller. That id
 * must match the screen's class, or the cast in invoke throws ClassCastException.
 */
package eu.kanade.tachiyomi.ui.home;

import eu.kanade.tachiyomi.ui.library.LibraryTab;
import eu.kanade.tachiyomi.ui.more.ComingUpdatesScreen;
import eu.kanade.tachiyomi.ui.more.MoreTab;
import eu.kanade.tachiyomi.ui.more.NewUpdateScreen;
import eu.kanade.tachiyomi.ui.more.OnboardingScreen;
import eu.kanade.tachiyomi.ui.more.WhatsNewScreen;
import eu.kanade.tachiyomi.ui.player.controls.components.PlayerUpdatesKt;
import eu.kanade.tachiyomi.ui.setting.PlayerSettingsScreen;
import eu.kanade.tachiyomi.ui.setting.SettingsScreen;
import eu.kanade.tachiyomi.ui.stats.ExtensionReportScreen;
import eu.kanade.tachiyomi.ui.stats.InfrastructureScreen;
import eu.kanade.tachiyomi.ui.stats.StatsScreen;
import eu.kanade.tachiyomi.ui.storage.StorageScreen;
import eu.kanade.tachiyomi.ui.updates.UpdatesTab;
import eu.kanade.tachiyomi.ui.webview.WebViewScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mihon.feature.upcoming.UpcomingScreen;
import mihon.feature.upcoming.UpcomingScreenContentKt;

public final class HomeContentLambda implements Function2 {
    /**
     * Ids 0 to 16 name their own branch. Every other value, including 17, reaches the default
     * LocalDate branch.
     */
    public final int classId;
    /**
     * The runtime type must match classId: HomeScreen for 0, LibraryTab for 1, a Function2 for 7,
     * UpdatesTab for 14, a LocalDate for the default, and so on.
     */
    public final Object target;
    /**
     * For ids 0 to 16 this is the caller's changed flags. For the default branch it is an ordinary
     * int passed as UpcomingContent's second argument, not flags.
     */
    public final int value;

    /**
     * Wraps the content lambda given to PlayerUpdates, storing value as its changed flags.
     */
    public HomeContentLambda(int value, Function2 content) {
        this.classId = 7;
        this.target = content;
        this.value = value;
    }

    // The last argument is ignored; this constructor always selects the upcoming content case.
    public HomeContentLambda(LocalDate localDate, int value, int unused) {
        this.classId = 17;
        this.target = localDate;
        this.value = value;
    }

    /**
     * The classId must be the one whose branch casts to the screen's actual class; for example, an
     * UpdatesTab needs 14 and a WebViewScreen needs 15.
     */
    public HomeContentLambda(cafe.adriel.voyager.core.screen.Screen screen, int value, int classId) {
        this.classId = classId;
        this.target = screen;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.classId;
        int value = this.value;
        Object target = this.target;
        // Every branch unboxes rawChanged and discards it. Only the stored value feeds
        // updateChangedFlags.
        switch (id) {
            case 0: {
                HomeScreen homeScreen = (HomeScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                // The value is ORed with 1, so a stored 0 becomes 1 and 4 becomes 5 before
                // updateChangedFlags.
                homeScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                LibraryTab libraryTab = (LibraryTab) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                LibraryTab instance = LibraryTab.INSTANCE;
                libraryTab.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ComingUpdatesScreen comingUpdatesScreen = (ComingUpdatesScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                comingUpdatesScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                MoreTab moreTab = (MoreTab) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                moreTab.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                NewUpdateScreen newUpdateScreen = (NewUpdateScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                newUpdateScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                OnboardingScreen onboardingScreen = (OnboardingScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                onboardingScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                WhatsNewScreen whatsNewScreen = (WhatsNewScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                whatsNewScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                // Here the target is a lambda rather than a screen. It is passed to PlayerUpdates
                // as its content argument, ahead of the Composer.
                Function2 content = (Function2) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // Same flag rule as the screen branches: value | 1 passes through
                // updateChangedFlags.
                PlayerUpdatesKt.PlayerUpdates(content, composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                PlayerSettingsScreen playerSettingsScreen = (PlayerSettingsScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                PlayerSettingsScreen instance = PlayerSettingsScreen.INSTANCE;
                playerSettingsScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                SettingsScreen settingsScreen = (SettingsScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                settingsScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                ExtensionReportScreen extensionReportScreen = (ExtensionReportScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                extensionReportScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                InfrastructureScreen infrastructureScreen = (InfrastructureScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                infrastructureScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                StatsScreen statsScreen = (StatsScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                statsScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                StorageScreen storageScreen = (StorageScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                storageScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                UpdatesTab updatesTab = (UpdatesTab) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                updatesTab.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                WebViewScreen webViewScreen = (WebViewScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                webViewScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                UpcomingScreen upcomingScreen = (UpcomingScreen) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // Branch 16 draws the full UpcomingScreen. The default branch draws only
                // UpcomingContent for a single date.
                upcomingScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
            // Reached by any classId outside 0 to 16. A Screen built with such an id would fail
            // the LocalDate cast.
            default: {
                LocalDate localDate = (LocalDate) target;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // The flags are fixed at 1 rather than derived from value, because value is
                // consumed as UpcomingContent's own argument.
                UpcomingScreenContentKt.UpcomingContent(localDate, value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
