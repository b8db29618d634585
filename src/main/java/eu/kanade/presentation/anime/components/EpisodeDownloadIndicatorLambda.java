/*
 * Picks between two download indicators on each invoke and passes the same enabled flag, modifier,
 * selection callback and changed mask to either one.
 */
package eu.kanade.presentation.anime.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EpisodeDownloadIndicatorLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 onSelect;
    public final int changed;

    /**
     * The last argument, not the fourth, is the variant: 0 selects the state indicator and every
     * other value the action indicator.
     */
    public EpisodeDownloadIndicatorLambda(boolean z, Modifier modifier, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.enabled = z;
        this.modifier = modifier;
        this.onSelect = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i2 = this.changed;
        boolean z = this.enabled;
        Modifier modifier = this.modifier;
        Function1 function1 = this.onSelect;
        switch (i) {
            case 0:
                // Both branches set bit 0 of the stored mask and normalise it before the call, so
                // they differ only in the callee.
                int v = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                EpisodeDownloadIndicatorKt.DownloadStateIndicator(z, modifier, function1, composer, v);
                return Unit.INSTANCE;
            default:
                int v2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                EpisodeDownloadIndicatorKt.DownloadActionIndicator(z, modifier, function1, composer, v2);
                return Unit.INSTANCE;
        }
    }
}
