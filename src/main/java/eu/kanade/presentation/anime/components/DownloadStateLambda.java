/*
 * Replays one of two composables with a Composer: variant 0 draws an episode download indicator
 * for a download state, and variant 1 a selectable grid item wrapping a content lambda. Both share
 * enabled, onClick, modifier and changed. firstArg and thirdArg change type with the variant and
 * are cast back in invoke.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.library.components.CommonAnimeItemKt;
import eu.kanade.tachiyomi.data.download.model.Download;

import kotlin.Function;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * thirdArg is typed as kotlin.Function so it can hold either the Function1 of variant 0 or the
 * Function2 value of variant 1.
 */
public final class DownloadStateLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final Object firstArg;
    public final Function0 onClick;
    public final Function thirdArg;
    public final Modifier modifier;
    public final int changed;

    public DownloadStateLambda(boolean z, Download.State state, Function0 function0, Function1 function1, Modifier modifier, int i) {
        this.variant = 0;
        this.enabled = z;
        this.firstArg = state;
        this.onClick = function0;
        this.thirdArg = function1;
        this.modifier = modifier;
        this.changed = i;
    }

    /**
     * The second constructor argument goes to onClick, and the third, named onClick, goes to
     * firstArg. invoke passes onClick and then firstArg, so SelectableGridItem gets them in the
     * order given here.
     */
    public DownloadStateLambda(boolean enabled, Function0 function0, Function0 onClick, Modifier modifier, Function2 thirdArg, int changed) {
        this.variant = 1;
        this.enabled = enabled;
        this.onClick = function0;
        this.firstArg = onClick;
        this.modifier = modifier;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Download.State state = (Download.State) this.firstArg;
                Function1 function1 = (Function1) this.thirdArg;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // Bit 0 is set on the stored mask before normalisation; for example, a stored 4
                // goes in as 5.
                int v = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EpisodeDownloadIndicatorKt.EpisodeDownloadIndicator(this.enabled, state, this.onClick, function1, this.modifier, composer, v);
                return Unit.INSTANCE;
            // Variant 1 and any other value take this branch.
            default:
                Function0 function0 = (Function0) this.firstArg;
                Function2 composableLambda = (Function2) this.thirdArg;
                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                int v2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonAnimeItemKt.SelectableGridItem(this.enabled, this.onClick, function0, this.modifier, composableLambda, composer2, v2);
                return Unit.INSTANCE;
        }
    }
}
