/*
 * Re-enters the Content composable of one of eight track screens when Compose restarts a scope.
 * The variant chosen at construction picks which concrete screen type the stored Screen is cast
 * to, and invoke forwards the Composer it receives together with the change flags saved at
 * construction. The Integer argument from Compose is unboxed but not used, so each restart reuses
 * the flags captured when the lambda was built.
 */
package eu.kanade.tachiyomi.ui.anime.track;

import eu.kanade.presentation.util.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TrackScreenContent implements Function2 {
    // Selects which track screen's content is rendered
    public final int variant;
    /**
     * Held as the shared Screen type and cast in each case, so it must be an instance of the class
     * that the variant expects, or invoke throws ClassCastException.
     */
    public final Screen screen;
    /**
     * Change flags of the original Content call, reused on every restart instead of the Integer
     * passed to invoke.
     */
    public final int changed;

    public TrackScreenContent(Screen screen, int i, int i2) {
        this.variant = i2;
        this.screen = screen;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Values 0 to 6 map to the named screens, and any other value, not only 7, falls through
        // to the search screen in the default branch.
        switch (this.variant) {
            case 0:
                TrackDateRemoverScreen trackDateRemoverScreen = (TrackDateRemoverScreen) this.screen;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest flag bit, which Compose reads as a forced call, so
                // changed 0 becomes 1 and the restarted Content does not skip itself.
                trackDateRemoverScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                TrackDateSelectorScreen trackDateSelectorScreen = (TrackDateSelectorScreen) this.screen;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                trackDateSelectorScreen.Content(composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                TrackEpisodeSelectorScreen trackEpisodeSelectorScreen = (TrackEpisodeSelectorScreen) this.screen;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                trackEpisodeSelectorScreen.Content(composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                TrackScoreSelectorScreen trackScoreSelectorScreen = (TrackScoreSelectorScreen) this.screen;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                trackScoreSelectorScreen.Content(composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                TrackStatusSelectorScreen trackStatusSelectorScreen = (TrackStatusSelectorScreen) this.screen;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                trackStatusSelectorScreen.Content(composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                TrackerAnimeRemoveScreen trackerAnimeRemoveScreen = (TrackerAnimeRemoveScreen) this.screen;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                trackerAnimeRemoveScreen.Content(composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                TrackInfoDialogHomeScreen trackInfoDialogHomeScreen = (TrackInfoDialogHomeScreen) this.screen;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                trackInfoDialogHomeScreen.Content(composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // In the default case the stored screen must be a TrackServiceSearchScreen.
                TrackServiceSearchScreen trackServiceSearchScreen = (TrackServiceSearchScreen) this.screen;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                trackServiceSearchScreen.Content(composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
