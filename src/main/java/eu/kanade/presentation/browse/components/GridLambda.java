/*
 * Replays a full browse grid call whenever Compose restarts this scope. It carries the item list,
 * GridCells, padding, three Function1 callbacks, a second list and a set. The variant only chooses
 * between the comfortable and the compact grid function, and both receive identical arguments in
 * identical order. The flags passed on are always derived from the constant 9.
 */
package eu.kanade.presentation.browse.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for the comfortable grid (variant 0) or the compact grid (other variants). */
public final class GridLambda implements Function2 {
    /**
     * A value of 0 chooses BrowseSourceComfortableGrid, and every other value, negative ones
     * included, chooses BrowseSourceCompactGrid.
     */
    public final int variant;
    public final List items;
    public final GridCells columns;
    public final PaddingValues contentPadding;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final List list;
    public final Set set;
    public final Function1 onSelect;

    public GridLambda(List items, GridCells columns, PaddingValues contentPadding, Function1 onClick, Function1 onLongClick,
            List list, Set set, Function1 onSelect, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.columns = columns;
        this.contentPadding = contentPadding;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.list = list;
        this.set = set;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // The constant 9 (8 + 1, bits 0 and 3) goes to updateChangedFlags whatever the
                    // invoke argument holds. The second argument is only unboxed, so a null throws
                    // NullPointerException.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                    // The captured values follow constructor order: items first, onSelect last,
                    // then the composer and flags.
                    BrowseSourceComfortableGridKt.BrowseSourceComfortableGrid(items, columns, contentPadding, onClick,
                            onLongClick, list, set, onSelect, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                    // This call is identical to the comfortable branch, with only the target
                    // function changed.
                    BrowseSourceCompactGridKt.BrowseSourceCompactGrid(items, columns, contentPadding, onClick,
                            onLongClick, list, set, onSelect, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
