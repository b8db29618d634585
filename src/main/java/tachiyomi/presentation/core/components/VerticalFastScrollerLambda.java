/*
 * Re-runs the VerticalFastScroller composable with arguments captured once at construction, acting
 * as a two-argument function that Compose can call again with a Composer. Each call passes the
 * nine stored values unchanged, so a rerun sees the same grid state, columns, arrangement, padding
 * and content as the first call.
 */
package tachiyomi.presentation.core.components;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerticalFastScrollerLambda implements Function2 {
    public final androidx.compose.foundation.lazy.grid.LazyGridState state;
    public final androidx.compose.foundation.lazy.grid.GridCells columns;
    public final androidx.compose.foundation.layout.Arrangement.Vertical arrangement;
    public final PaddingValues contentPadding;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 thumbAllowed;
    public final long thumbColor;
    public final kotlin.jvm.functions.Function2 content;
    /**
     * Flags from the original call; invoke ORs in 1 before passing them through
     * updateChangedFlags, so a stored 4 becomes 5 at that step, and an odd value is left as is by
     * the OR.
     */
    public final int changed;

    public VerticalFastScrollerLambda(androidx.compose.foundation.lazy.grid.LazyGridState state, androidx.compose.foundation.lazy.grid.GridCells columns, androidx.compose.foundation.layout.Arrangement.Vertical arrangement, PaddingValues contentPadding, androidx.compose.ui.Modifier modifier, Function0 thumbAllowed, long thumbColor, kotlin.jvm.functions.Function2 content, int changed) {
        this.state = state;
        this.columns = columns;
        this.arrangement = arrangement;
        this.contentPadding = contentPadding;
        this.modifier = modifier;
        this.thumbAllowed = thumbAllowed;
        this.thumbColor = thumbColor;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        VerticalFastScrollerKt.VerticalFastScroller(this.state, this.columns, this.arrangement, this.contentPadding, this.modifier, this.thumbAllowed, this.thumbColor, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
