/*
 * Holds the arguments of one of two composable calls and replays that call when Compose invokes it
 * as a (Composer, Int) function. The constructor that is used fixes caseIndex: the one taking six
 * Function0 values sets 0 and leads to AnimeBottomActionMenu, and the grid one sets 1 and leads to
 * LazyVerticalGrid. The six Object slots, modifier, isVisible and onAction serve both cases but
 * hold different types in each. The casts in invoke therefore only work when the branch matches
 * the constructor that filled the slots.
 */
package eu.kanade.presentation.anime.components;

import androidx.compose.foundation.gestures.FlingBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomActionMenuLambda implements Function2
{
    /**
     * 0 selects the bottom-action-menu call and 1 the grid call; only the constructors set it, and
     * any value other than 0 reaches the grid branch.
     */
    public final int caseIndex;
    /**
     * The slots first through sixth are typed Object because case 0 stores six Function0 values,
     * while case 1 stores grid cells, grid state, padding, two arrangements and a fling behavior.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * In case 1 this boolean is passed in the position right after the fling behavior, not as a
     * visibility argument of a menu.
     */
    public final boolean isVisible;
    public final Function1 onAction;
    public final androidx.compose.ui.Modifier modifier;
    
    /**
     * o is the Composer and o2 the changed mask from the recompose scope; o2 is unboxed but its
     * value is never used, because each branch builds its own mask from a constant.
     */
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 0: {
                final Function0 function0 = (Function0)this.first;
                final Function0 function2 = (Function0)this.second;
                final Function0 function3 = (Function0)this.third;
                final Function0 function4 = (Function0)this.fourth;
                final Function0 function5 = (Function0)this.fifth;
                final Function0 function6 = (Function0)this.sixth;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                ((Number)o2).intValue();
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // onAction is placed between the fourth Function0 and the fifth, the same order in
                // which the case-0 constructor received them.
                AnimeBottomActionMenuKt.AnimeBottomActionMenu(this.isVisible, function0, function2, function3, function4, this.onAction, function5, function6, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.foundation.lazy.grid.GridCells items = (androidx.compose.foundation.lazy.grid.GridCells)this.first;
                final androidx.compose.foundation.lazy.grid.LazyGridState layoutSpec = (androidx.compose.foundation.lazy.grid.LazyGridState)this.second;
                final androidx.compose.foundation.layout.PaddingValues state = (androidx.compose.foundation.layout.PaddingValues)this.third;
                final androidx.compose.foundation.layout.Arrangement.Vertical options = (androidx.compose.foundation.layout.Arrangement.Vertical)this.fourth;
                final androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = (androidx.compose.foundation.layout.Arrangement.Horizontal)this.fifth;
                final FlingBehavior padding = (FlingBehavior)this.sixth;
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                ((Number)o2).intValue();
                // The grid branch uses its own fixed constant instead of 1, and nothing the caller
                // supplies changes it.
                final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1769473);
                // The local names do not match their types (state holds the PaddingValues and
                // padding the FlingBehavior); the call order follows the grid constructor's
                // parameter order.
                app.compose.LazyGridBridgeKt.LazyVerticalGrid(items, this.modifier, layoutSpec, state, options, arrangement, padding, this.isVisible, this.onAction, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * Sets case 0; the trailing int n is not stored, so invoke always uses the fixed mask.
     */
    public BottomActionMenuLambda(final boolean isVisible, final Function0 first, final Function0 second, final Function0 third, final Function0 fourth, final Function1 onAction, final Function0 fifth, final Function0 sixth, final androidx.compose.ui.Modifier modifier, final int n) {
        this.caseIndex = 0;
        this.isVisible = isVisible;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.onAction = onAction;
        this.fifth = fifth;
        this.sixth = sixth;
        this.modifier = modifier;
    }
    
    /**
     * Sets case 1 and reuses the same slots for the grid arguments; n is dropped here too.
     */
    public BottomActionMenuLambda(final androidx.compose.foundation.lazy.grid.GridCells first, final androidx.compose.ui.Modifier modifier, final androidx.compose.foundation.lazy.grid.LazyGridState second, final androidx.compose.foundation.layout.PaddingValues third, final androidx.compose.foundation.layout.Arrangement.Vertical fourth, final androidx.compose.foundation.layout.Arrangement.Horizontal fifth, final FlingBehavior sixth, final boolean isVisible, final Function1 onAction, final int n) {
        this.caseIndex = 1;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.isVisible = isVisible;
        this.onAction = onAction;
    }
}
