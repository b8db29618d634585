package eu.kanade.tachiyomi.ui.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.db_2;
import app.ui2.ed_2;

import t1.s_2;

/**
 * Passes the stats state to db_2.o. When the composer check on the changed bits fails, only S()
 * runs instead.
 */
public final class StatsSheetComposable implements Function2 {
    public final ed_2 $state;

    public StatsSheetComposable(ed_2 statsUiState) {
        this.$state = statsUiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.P(changed & 1, (changed & 3) != 2)) {
            composer.S();
        } else {
            db_2.o(this.$state, null, null, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
