package eu.kanade.presentation.anime.components;

import com.google.android.gms.cast.MediaTrack;

import eu.kanade.presentation.util.Tab;
import eu.kanade.tachiyomi.ui.home.HomeScreen;
import eu.kanade.tachiyomi.ui.player.cast.components.ExpandedControllerScreenKt;

import app.ui.compose4.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Uses the same variant dispatch: the constructor that ran decides both `variant` and which type
 * sits in each Object slot.
 */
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
     * The HomeScreen goes into thirdArg and the screen state into firstArg; case 2 reads the same
     * slots back.
     */
    public HomeScreenTrackLambda(HomeScreen homeScreen, u1_2 screenState, Tab tab, boolean z, int i) {
        this.variant = 2;
        this.thirdArg = homeScreen;
        this.firstArg = screenState;
        this.secondArg = tab;
        this.enabled = z;
        this.changed = i;
    }

    /**
     * Here `changed` holds the icon value, which case 1 passes as a plain argument rather than as
     * flags. The last int parameter is not kept.
     */
    public HomeScreenTrackLambda(boolean isEnabled, Integer changed, int icon, Function0 content, f2.s_2 modifier, int i) {
        this.variant = 1;
        this.enabled = isEnabled;
        this.thirdArg = changed;
        this.changed = icon;
        this.firstArg = content;
        this.secondArg = modifier;
    }

    public HomeScreenTrackLambda(boolean isEnabled, Function1 onClick, Long l, f2.s_2 modifier, int i) {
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
        Object obj3 = this.thirdArg;
        Object obj4 = this.secondArg;
        Object obj5 = this.firstArg;
        switch (i) {
            case 0:
                Function1 function1 = (Function1) obj3;
                Long l = (Long) obj5;
                f2.s_2 modifier = (f2.s_2) obj4;
                ((Integer) obj2).getClass();
                int v = t1.b_2.v(i2 | 1);
                EpisodeDownloadIndicatorKt.DownloadProgressIndicator(this.enabled, function1, l, modifier, (t1.s_2) obj, v);
                return Unit.INSTANCE;
            case 1:
                Integer num = (Integer) obj3;
                Function0 function0 = (Function0) obj5;
                f2.s_2 modifier2 = (f2.s_2) obj4;
                ((Integer) obj2).getClass();
                // The flags passed on are built from the constant 1, whatever the caller supplied.
                int v2 = t1.b_2.v(1);
                EpisodeHeaderKt.EpisodeHeader(this.enabled, num, this.changed, function0, modifier2, (t1.s_2) obj, v2);
                return Unit.INSTANCE;
            case 2:
                HomeScreen homeScreen = (HomeScreen) obj3;
                u1_2 screenState = (u1_2) obj5;
                Tab tab = (Tab) obj4;
                t1.s_2 composer = (t1.s_2) obj;
                ((Integer) obj2).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                int v3 = t1.b_2.v(i2 | 1);
                homeScreen.TabNavigationItem(screenState, tab, this.enabled, composer, v3);
                return Unit.INSTANCE;
            // Covers variant 3, the MediaTrack constructor; any other unknown variant would fail
            // the casts below.
            default:
                MediaTrack mediaTrack = (MediaTrack) obj5;
                String str = (String) obj4;
                Function1 onClick = (Function1) obj3;
                t1.s_2 composer2 = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                int v4 = t1.b_2.v(i2 | 1);
                ExpandedControllerScreenKt.MediaTrackRow(mediaTrack, str, this.enabled, onClick, composer2, v4);
                return Unit.INSTANCE;
        }
    }
}
