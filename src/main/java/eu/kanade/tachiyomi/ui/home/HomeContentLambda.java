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

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mihon.feature.upcoming.UpcomingScreen;
import mihon.feature.upcoming.UpcomingScreenContentKt;

/**
 * One Function2 that calls one of eighteen screen contents again. classId picks the case in invoke
 * and fixes what type target must hold.
 */
public final class HomeContentLambda implements Function2 {
    public final int classId;
    public final Object target;
    public final int value;

    /**
     * classId is fixed at 7, so invoke treats target as a Function2 and passes it to
     * PlayerUpdates.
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
     * The caller supplies classId, and it must match the screen's type. Each case casts target, so
     * a mismatch throws ClassCastException on invoke. Ids 7 and 17 or above cast target to
     * Function2 or LocalDate instead.
     */
    public HomeContentLambda(w8.a_2 screen, int value, int classId) {
        this.classId = classId;
        this.target = screen;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.classId;
        int value = this.value;
        Object target = this.target;
        switch (id) {
            case 0: {
                HomeScreen homeScreen = (HomeScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                homeScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 1: {
                LibraryTab libraryTab = (LibraryTab) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                LibraryTab instance = LibraryTab.INSTANCE;
                libraryTab.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 2: {
                ComingUpdatesScreen comingUpdatesScreen = (ComingUpdatesScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                comingUpdatesScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 3: {
                MoreTab moreTab = (MoreTab) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                moreTab.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 4: {
                NewUpdateScreen newUpdateScreen = (NewUpdateScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                newUpdateScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 5: {
                OnboardingScreen onboardingScreen = (OnboardingScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                onboardingScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 6: {
                WhatsNewScreen whatsNewScreen = (WhatsNewScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                whatsNewScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 7: {
                Function2 content = (Function2) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                PlayerUpdatesKt.PlayerUpdates(content, composer, t1.b_2.v(value | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                PlayerSettingsScreen playerSettingsScreen = (PlayerSettingsScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                PlayerSettingsScreen instance = PlayerSettingsScreen.INSTANCE;
                playerSettingsScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 9: {
                SettingsScreen settingsScreen = (SettingsScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                settingsScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 10: {
                ExtensionReportScreen extensionReportScreen = (ExtensionReportScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                extensionReportScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 11: {
                InfrastructureScreen infrastructureScreen = (InfrastructureScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                infrastructureScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 12: {
                StatsScreen statsScreen = (StatsScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                statsScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 13: {
                StorageScreen storageScreen = (StorageScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                storageScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 14: {
                UpdatesTab updatesTab = (UpdatesTab) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                updatesTab.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 15: {
                WebViewScreen webViewScreen = (WebViewScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                webViewScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            case 16: {
                UpcomingScreen upcomingScreen = (UpcomingScreen) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                upcomingScreen.a(t1.b_2.v(value | 1), composer);
                return Unit.INSTANCE;
            }
            // Reached for classId 17 and for any id not listed above, including negative ones, so
            // target must be a LocalDate.
            default: {
                LocalDate localDate = (LocalDate) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                // Here value is an ordinary argument of UpcomingContent. The trailing flags are
                // fixed at 1 and do not come from it.
                UpcomingScreenContentKt.UpcomingContent(localDate, value, composer, t1.b_2.v(1));
                return Unit.INSTANCE;
            }
        }
    }
}
