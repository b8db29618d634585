package eu.kanade.tachiyomi.ui.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

/**
 * Shows the snackbars of the host state. When the composer check on the changed bits fails, only
 * skipToGroupEnd() runs instead.
 */
public final class StatsSheetComposable implements Function2 {
    public final SnackbarHostState $state;

    public StatsSheetComposable(SnackbarHostState statsUiState) {
        this.$state = statsUiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            SnackbarHostKt.SnackbarHost(this.$state, null, null, composer, 6, 6);
        }
        return Unit.INSTANCE;
    }
}
