/*
 * Replays a GlobalSearchCardRow call with the captured list, item content and both click handlers
 * whenever Compose restarts this scope. Both switch branches make the identical call. The flags
 * handed on are always derived from the constant 1, independent of the invoke argument.
 */
package eu.kanade.presentation.browse.components;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardRowLambda implements Function2 {
    /**
     * Selects the switch branch in invoke. Zero and every other value lead to the same
     * GlobalSearchCardRow call.
     */
    public final int variant;
    public final List list;
    public final Function3 content;
    public final Function1 onClick;
    public final Function1 onLongClick;

    public CardRowLambda(List list, Function3 content, Function1 onClick, Function1 onLongClick, int changed,
            int variant) {
        this.variant = variant;
        this.list = list;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // Only the constant 1 is fed to updateChangedFlags, so changedArg affects
                    // nothing beyond its unboxing. That unboxing throws NullPointerException on
                    // null.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    // The captured values are passed in constructor order, list first, followed by
                    // the composer given to invoke.
                    GlobalSearchCardRowKt.GlobalSearchCardRow(list, content, onClick, onLongClick, composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    GlobalSearchCardRowKt.GlobalSearchCardRow(list, content, onClick, onLongClick, composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
