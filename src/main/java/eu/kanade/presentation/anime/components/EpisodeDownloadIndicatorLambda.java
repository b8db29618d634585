package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Both variants take the same arguments, so the caller picks the variant through the last
 * constructor argument. A value of 0 selects DownloadStateIndicator, and any other value selects
 * DownloadActionIndicator.
 */
public final class EpisodeDownloadIndicatorLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final f2.s_2 modifier;
    public final Function1 onSelect;
    public final int changed;

    public EpisodeDownloadIndicatorLambda(boolean z, f2.s_2 modifier, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.enabled = z;
        this.modifier = modifier;
        this.onSelect = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        t1.s_2 composer = (t1.s_2) obj;
        ((Integer) obj2).getClass();
        int i2 = this.changed;
        boolean z = this.enabled;
        f2.s_2 modifier = this.modifier;
        Function1 function1 = this.onSelect;
        switch (i) {
            case 0:
                int v = t1.b_2.v(i2 | 1);
                EpisodeDownloadIndicatorKt.DownloadStateIndicator(z, modifier, function1, composer, v);
                return Unit.INSTANCE;
            default:
                int v2 = t1.b_2.v(i2 | 1);
                EpisodeDownloadIndicatorKt.DownloadActionIndicator(z, modifier, function1, composer, v2);
                return Unit.INSTANCE;
        }
    }
}
