/*
 * Four unrelated composable calls share one holder, selected by variant: 0 a download progress
 * indicator, 1 an episode header, 2 a home-screen tab item, and any other value a cast media track
 * row. Three Object slots carry per-variant arguments that invoke casts back. enabled and changed
 * are shared, though variant 1 uses changed to hold a different value.
 */
package eu.kanade.presentation.anime.components;

import com.google.android.gms.cast.MediaTrack;

import eu.kanade.presentation.util.Tab;
import eu.kanade.tachiyomi.ui.home.HomeScreen;
import eu.kanade.tachiyomi.ui.player.cast.components.ExpandedControllerScreenKt;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenTrackLambda implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final boolean enabled;
    public final Object thirdArg;
    public final int changed;

    public HomeScreenTrackLambda(MediaTrack mediaTrack, String str, boolean isEnabled, Function1 onClick, int changed) {
        this.variant = 3;
        this.firstArg = mediaTrack;
        this.secondArg = str;
        this.enabled = isEnabled;
        this.thirdArg = onClick;
        this.changed = changed;
    }

    /**
     * Variant 2 keeps the screen in the third slot, the row scope in the first and the tab in the
     * second.
     */
    public HomeScreenTrackLambda(HomeScreen homeScreen, RowScope screenState, Tab tab, boolean z, int i) {
        this.variant = 2;
        this.thirdArg = homeScreen;
        this.firstArg = screenState;
        this.secondArg = tab;
        this.enabled = z;
        this.changed = i;
    }

    /**
     * Variant 1: the Integer named changed goes to the third slot and the int named icon into the
     * changed field; the trailing int is not kept.
     */
    public HomeScreenTrackLambda(boolean isEnabled, Integer changed, int icon, Function0 content, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 1;
        this.enabled = isEnabled;
        this.thirdArg = changed;
        this.changed = icon;
        this.firstArg = content;
        this.secondArg = modifier;
    }

    /**
     * Variant 0: the callback goes in the third slot, the Long in the first and the modifier in
     * the second.
     */
    public HomeScreenTrackLambda(boolean isEnabled, Function1 onClick, Long l, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 0;
        this.enabled = isEnabled;
        this.thirdArg = onClick;
        this.firstArg = l;
        this.secondArg = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.changed;
        // The slots are loaded once into locals, and each case casts only the ones its constructor
        // filled.
        Object obj3 = this.thirdArg;
        Object obj4 = this.secondArg;
        Object obj5 = this.firstArg;
        switch (i) {
            case 0:
                Function1 function1 = (Function1) obj3;
                Long l = (Long) obj5;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj4;
                ((Integer) obj2).getClass();
                int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // The Composer is cast inline from the first argument rather than held in a local.
                EpisodeDownloadIndicatorKt.DownloadProgressIndicator(this.enabled, function1, l, modifier, (androidx.compose.runtime.Composer) obj, v);
                return Unit.INSTANCE;
            case 1:
                Integer num = (Integer) obj3;
                Function0 function0 = (Function0) obj5;
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) obj4;
                ((Integer) obj2).getClass();
                // The mask is the constant 1 because the changed field here carries the icon
                // value, which goes to EpisodeHeader as its third argument.
                int v2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                EpisodeHeaderKt.EpisodeHeader(this.enabled, num, this.changed, function0, modifier2, (androidx.compose.runtime.Composer) obj, v2);
                return Unit.INSTANCE;
            case 2:
                HomeScreen homeScreen = (HomeScreen) obj3;
                RowScope screenState = (RowScope) obj5;
                Tab tab = (Tab) obj4;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                // Bit 0 of the stored mask is set before normalisation.
                int v3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // TabNavigationItem is an instance call on the stored HomeScreen and receives the
                // row scope, the tab and the enabled flag.
                homeScreen.TabNavigationItem(screenState, tab, this.enabled, composer, v3);
                return Unit.INSTANCE;
            // Reached by variant 3 and by any value outside 0 to 2.
            default:
                MediaTrack mediaTrack = (MediaTrack) obj5;
                String str = (String) obj4;
                Function1 onClick = (Function1) obj3;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int v4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                ExpandedControllerScreenKt.MediaTrackRow(mediaTrack, str, this.enabled, onClick, composer2, v4);
                return Unit.INSTANCE;
        }
    }
}
