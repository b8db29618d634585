/*
 * Restart lambda for InfrastructureScreenContent that captures every argument the screen needs:
 * state, enabled flag, action callback, list state and snackbar host state. The variant 0 branch
 * and the default branch make the same call with the same arguments, so the variant does not
 * change what is drawn.
 */
package eu.kanade.presentation.more.stats;

import eu.kanade.tachiyomi.ui.stats.InfrastructureState;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class InfrastructureContent implements Function2 {
    public final int variant;
    public final InfrastructureState state;
    public final boolean enabled;
    /**
     * onAction is forwarded as it is; this lambda never calls it itself.
     */
    public final Function0 onAction;
    public final LazyListState listState;
    public final SnackbarHostState hostState;
    /**
     * The caller's original mask is reused on each restart, so the per-argument bits stay as they
     * were first computed.
     */
    public final int changed;

    public InfrastructureContent(InfrastructureState state, boolean enabled, Function0 onAction, LazyListState listState,
            SnackbarHostState hostState, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.enabled = enabled;
        this.onAction = onAction;
        this.listState = listState;
        this.hostState = hostState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // For example, a stored mask of 0 becomes 1, which sets only the force bit so
                    // the screen content runs again.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    InfrastructureScreenKt.InfrastructureScreenContent(this.state, this.enabled, this.onAction,
                            this.listState, this.hostState, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    InfrastructureScreenKt.InfrastructureScreenContent(this.state, this.enabled, this.onAction,
                            this.listState, this.hostState, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
