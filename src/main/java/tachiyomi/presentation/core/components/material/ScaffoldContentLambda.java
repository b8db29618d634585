/*
 * Builds a scaffold layout from three composed slot lambdas plus the stored content, snackbar
 * host, floating button and insets. On invoke it passes bits of the incoming flags to the
 * composer's P; when that returns true, it wraps a top bar, a drawer and a bottom bar lambda
 * through v_2.e, each with its own fixed key, and hands them with the rest to ScaffoldLayout;
 * otherwise it calls S instead. The same active flag and selection feed all three slot lambdas.
 */
package tachiyomi.presentation.core.components.material;

import app.compose.u_2;
import app.compose.v_2;

import eu.kanade.presentation.anime.AnimeComposeLambda;
import eu.kanade.presentation.browse.BrowseComposeLambda;
import eu.kanade.presentation.browse.BrowseDrawerLambda;

import app.ui.compose4.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui2.ma_2;

import t1.s_2;

public final class ScaffoldContentLambda implements Function2 {
    public final int fabPosition;
    public final Function2 content;
    public final Function2 snackbarHost;
    public final Function2 floatingActionButton;
    public final d1_2 insets;
    public final boolean active;
    public final ve.l_2 selection;
    public final Function3 actions;
    public final ma_2 scrollBehavior;
    public final u_2 title;
    public final Function2 navigation;

    public ScaffoldContentLambda(int fabPosition, Function2 content, Function2 snackbarHost, Function2 floatingActionButton, d1_2 insets, boolean active, ve.l_2 selection, Function3 actions, ma_2 scrollBehavior, u_2 title, Function2 navigation) {
        this.fabPosition = fabPosition;
        this.content = content;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.insets = insets;
        this.active = active;
        this.selection = selection;
        this.actions = actions;
        this.scrollBehavior = scrollBehavior;
        this.title = title;
        this.navigation = navigation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        int changed = ((Number) obj2).intValue();
        float spacing = ScaffoldKt.spacing;
        // P gets the low bit and whether the two low bits differ from 2: flags 2 give (0, false),
        // flags 3 give (1, true), and flags 0 give (0, true).
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            boolean z = this.active;
            u_2 topBar = v_2.e(730055233, new BrowseComposeLambda(z, this.selection, this.actions, this.scrollBehavior, 16), composer);
            u_2 drawer = v_2.e(-415309114, new BrowseDrawerLambda(z, this.selection, this.title), composer);
            u_2 bottomBar = v_2.e(870725319, new AnimeComposeLambda(8, this.selection, this.navigation, z), composer);
            // The last argument is a fixed flag value, independent of the incoming flags.
            ScaffoldKt.ScaffoldLayout(this.fabPosition, topBar, this.content, drawer, this.snackbarHost, this.floatingActionButton, this.insets, bottomBar, composer, 14158896);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
