/*
 * Restart lambda that re-invokes one of two stats sections with the captured SuccessAnime state:
 * variant 0 calls AnimeOverviewSection, and any other variant calls AnimeDetailsSection.
 */
package eu.kanade.presentation.more.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimeStatsContent implements Function2 {
    public final int variant;
    public final StatsScreenState.SuccessAnime successAnime;

    /**
     * The changed argument is not kept, and invoke always passes a mask of 1 instead.
     */
    public AnimeStatsContent(StatsScreenState.SuccessAnime successAnime, int changed, int variant) {
        this.variant = variant;
        this.successAnime = successAnime;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (variant) {
            case 0:
                {
                    // Passing 1 sets the force bit, so the section runs again even when its
                    // argument compares equal to the last run.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    StatsScreenContentKt.AnimeOverviewSection(this.successAnime, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    StatsScreenContentKt.AnimeDetailsSection(this.successAnime, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
