package eu.kanade.tachiyomi.ui.anime.track;

import eu.kanade.presentation.util.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.s_2;

/**
 * Renders one of eight track screens chosen by variant, passing the s_2 and changed with its
 * lowest bit set. The screen must be the type the variant expects, or the cast throws
 * ClassCastException.
 */
public final class TrackScreenContent implements Function2 {
    // Selects which track screen's content is rendered
    public final int variant;
    public final Screen screen;
    public final int changed;

    /**
     * Argument order differs from field order: i becomes changed and i2 becomes variant.
     */
    public TrackScreenContent(Screen screen, int i, int i2) {
        this.variant = i2;
        this.screen = screen;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Values 0 to 6 each pick a named screen. Every other value, negative or above 6, falls to
        // TrackServiceSearchScreen.
        switch (this.variant) {
            case 0:
                TrackDateRemoverScreen trackDateRemoverScreen = (TrackDateRemoverScreen) this.screen;
                // The Integer argument is only unboxed and is not passed on. A null there throws
                // NullPointerException before the screen is called.
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                // changed | 1 can only add the lowest bit. For example, 0 becomes 1 and 6 becomes
                // 7, while an odd value passes through unchanged.
                trackDateRemoverScreen.a(t1.b_2.v(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                TrackDateSelectorScreen trackDateSelectorScreen = (TrackDateSelectorScreen) this.screen;
                s_2 composer2 = (s_2) obj;
                ((Integer) obj2).intValue();
                trackDateSelectorScreen.a(t1.b_2.v(this.changed | 1), composer2);
                return Unit.INSTANCE;
            case 2:
                TrackEpisodeSelectorScreen trackEpisodeSelectorScreen = (TrackEpisodeSelectorScreen) this.screen;
                s_2 composer3 = (s_2) obj;
                ((Integer) obj2).intValue();
                trackEpisodeSelectorScreen.a(t1.b_2.v(this.changed | 1), composer3);
                return Unit.INSTANCE;
            case 3:
                TrackScoreSelectorScreen trackScoreSelectorScreen = (TrackScoreSelectorScreen) this.screen;
                s_2 composer4 = (s_2) obj;
                ((Integer) obj2).intValue();
                trackScoreSelectorScreen.a(t1.b_2.v(this.changed | 1), composer4);
                return Unit.INSTANCE;
            case 4:
                TrackStatusSelectorScreen trackStatusSelectorScreen = (TrackStatusSelectorScreen) this.screen;
                s_2 composer5 = (s_2) obj;
                ((Integer) obj2).intValue();
                trackStatusSelectorScreen.a(t1.b_2.v(this.changed | 1), composer5);
                return Unit.INSTANCE;
            case 5:
                TrackerAnimeRemoveScreen trackerAnimeRemoveScreen = (TrackerAnimeRemoveScreen) this.screen;
                s_2 composer6 = (s_2) obj;
                ((Integer) obj2).intValue();
                trackerAnimeRemoveScreen.a(t1.b_2.v(this.changed | 1), composer6);
                return Unit.INSTANCE;
            case 6:
                TrackInfoDialogHomeScreen trackInfoDialogHomeScreen = (TrackInfoDialogHomeScreen) this.screen;
                s_2 composer7 = (s_2) obj;
                ((Integer) obj2).intValue();
                trackInfoDialogHomeScreen.a(t1.b_2.v(this.changed | 1), composer7);
                return Unit.INSTANCE;
            default:
                TrackServiceSearchScreen trackServiceSearchScreen = (TrackServiceSearchScreen) this.screen;
                s_2 composer8 = (s_2) obj;
                ((Integer) obj2).intValue();
                trackServiceSearchScreen.a(t1.b_2.v(this.changed | 1), composer8);
                return Unit.INSTANCE;
        }
    }
}
