/*
 * Restart lambda that re-calls FloatSliderItem with the captured label, value, display text,
 * onChange callback, max, Modifier, min and content lambda, plus the changed and defaults masks.
 */
package eu.kanade.presentation.player.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderItemContent implements Function2 {
    public final String label;
    public final float value;
    public final String valueText;
    public final Function1 onChange;
    public final float max;
    public final Modifier modifier;
    public final float min;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public SliderItemContent(String label, float value, String valueText, Function1 onChange, float max,
            Modifier modifier, float min, Function2 content, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.valueText = valueText;
        this.onChange = onChange;
        // The argument order follows FloatSliderItem: max comes before modifier and min after it,
        // so max and min are not adjacent.
        this.max = max;
        this.modifier = modifier;
        this.min = min;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only changed gets the force bit; defaults is passed untouched as the last argument.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SliderItemKt.FloatSliderItem(this.label, this.value, this.valueText, this.onChange, this.max, this.modifier,
                this.min, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
