package eu.kanade.presentation.more.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 draws AnimeOverviewSection and every other value draws AnimeDetailsSection. Both read
 * the same SuccessAnime state.
 */
public final class AnimeStatsContent implements Function2 {
    public final int variant;
    public final StatsScreenState.SuccessAnime successAnime;

    /**
     * The changed argument is dropped. Each branch passes the fixed value 1 through t1.b_2.v.
     */
    public AnimeStatsContent(StatsScreenState.SuccessAnime successAnime, int changed, int variant) {
        this.variant = variant;
        this.successAnime = successAnime;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        t1.s_2 composer = (t1.s_2) composerArg;
        switch (variant) {
            case 0:
                {
                    int flags = t1.b_2.v(1);
                    StatsScreenContentKt.AnimeOverviewSection(this.successAnime, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = t1.b_2.v(1);
                    StatsScreenContentKt.AnimeDetailsSection(this.successAnime, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
