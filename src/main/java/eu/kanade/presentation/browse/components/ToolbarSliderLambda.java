/*
 * Stores the arguments for one of two composable calls and replays that call when Compose restarts
 * the scope. The constructor with a String first sets variant 0 for GlobalSearchToolbar, and the
 * constructor with an int first sets variant 1 for Slider. Fields named after slider parameters
 * are shared slots, and in variant 0 several of them carry toolbar arguments of other types.
 * invoke casts each slot back to the type its constructor took.
 */
package eu.kanade.presentation.browse.components;

import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SourceFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedRange;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import tachiyomi.presentation.core.components.material.SliderKt;

/** Recomposition lambda for the global search toolbar (variant 0) or the slider (variant 1). */
public final class ToolbarSliderLambda implements Function2 {
    public final int variant;
    public final int value;
    public final Function1 onValueChange;
    /**
     * Holds a Modifier for the slider and the query String for the toolbar.
     */
    public final Object modifier;
    public final boolean enabled;
    /**
     * Holds a ClosedRange for the slider and the navigateUp Function0 for the toolbar.
     */
    public final Object valueRange;
    public final int steps;
    public final Function0 onValueChangeFinished;
    /**
     * Holds SliderColors for the slider and the onSearch Function1 for the toolbar.
     */
    public final Object colors;
    /**
     * Holds a MutableInteractionSource for the slider and the onChangeFilter Function1 for the
     * toolbar.
     */
    public final Object interactionSource;
    /**
     * Holds the thumb Function3 for the slider and a SourceFilter for the toolbar.
     */
    public final Object thumb;
    /**
     * Holds the track Function3 for the slider and a TopAppBarScrollBehavior for the toolbar.
     */
    public final Object track;
    /**
     * The slider ORs in the lowest bit before updateChangedFlags. The toolbar passes this value
     * through updateChangedFlags as is, as its second flag value.
     */
    public final int changed;

    public ToolbarSliderLambda(int value, Function1 onValueChange, Modifier modifier, boolean enabled,
            ClosedRange valueRange, int steps, Function0 onValueChangeFinished, SliderColors colors, MutableInteractionSource interactionSource,
            Function3 thumb, Function3 track, int changed) {
        variant = 1;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.thumb = thumb;
        this.track = track;
        this.changed = changed;
    }

    /**
     * Toolbar constructor. invoke passes the slots back to GlobalSearchToolbar in exactly this
     * parameter order, query first and scroll behavior last.
     */
    public ToolbarSliderLambda(String modifier, int value, int steps, Function0 onValueChangeFinished,
            Function1 onValueChange, Function1 colors, SourceFilter thumb, Function1 interactionSource,
            boolean enabled, Function0 valueRange, TopAppBarScrollBehavior track, int changedArg, int changed) {
        variant = 0;
        this.modifier = modifier;
        this.value = value;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.thumb = thumb;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.track = track;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    String query = (String) this.modifier;
                    Function1 onSearch = (Function1) this.colors;
                    SourceFilter sourceFilter = (SourceFilter) this.thumb;
                    Function1 onChangeFilter = (Function1) this.interactionSource;
                    Function0 navigateUp = (Function0) this.valueRange;
                    TopAppBarScrollBehavior scrollBehavior = (TopAppBarScrollBehavior) this.track;
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // The toolbar takes two flag values: the first comes from the constant 1, and
                    // the second from the captured changed with no bit forced. Example: changed 6
                    // yields updateChangedFlags(6) as the second value.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed);
                    // value, steps, onValueChangeFinished and onValueChange keep their declared
                    // types in this variant and pass straight through.
                    GlobalSearchToolbarKt.GlobalSearchToolbar(query, value, steps, onValueChangeFinished,
                            onValueChange, onSearch, sourceFilter, onChangeFilter, enabled, navigateUp,
                            scrollBehavior, composer, changedFlags, changedFlags1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    ClosedRange valueRange = (ClosedRange) this.valueRange;
                    SliderColors colors = (SliderColors) this.colors;
                    MutableInteractionSource interactionSource = (MutableInteractionSource) this.interactionSource;
                    Function3 thumb = (Function3) this.thumb;
                    Function3 track = (Function3) this.track;
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // Example: changed 2 becomes 3 before updateChangedFlags.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // The trailing 0 is a fixed final argument, so no captured field fills that
                    // position.
                    SliderKt.Slider(value, onValueChange, modifier, enabled, valueRange, steps,
                            onValueChangeFinished, colors, interactionSource, thumb, track, composer, changedFlags, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
