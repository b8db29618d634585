/*
 * A replayable badge. Invoked with a Composer, it draws DownloadsBadge when variant is 0 and
 * UnviewedBadge for any other variant, each with the stored count and the stored changed flags.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LibraryBadgesLambda implements Function2 {
    public final int variant;
    public final long count;
    public final int changed;

    /**
     * The arguments come in the order count, changed, variant, unlike the order of the fields.
     */
    public LibraryBadgesLambda(long count, int changed, int variant) {
        this.variant = variant;
        this.count = count;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Only 0 is matched, so variant 1, 2 or a negative number all reach UnviewedBadge.
        switch (variant) {
            case 0:
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LibraryBadgesKt.DownloadsBadge(this.count, composer, flags);
                return Unit.INSTANCE;
            default:
                int otherFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LibraryBadgesKt.UnviewedBadge(this.count, composer, otherFlags);
                return Unit.INSTANCE;
        }
    }
}
