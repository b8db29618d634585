/*
 * Restart lambda that serves two unrelated composables. The first constructor sets variant 0 and
 * re-calls OutlinedNumericChooser with a value, an onChange callback, a Modifier, a step and a
 * content lambda. The second sets variant 1 and re-calls UpdatesWidget with an immutable list, a
 * ColorProvider, two floats and a GlanceModifier. The generic fields first, second and third hold
 * different types per variant, and invoke casts them back by variant, so each cast holds only
 * because the constructor fixes the variant.
 */
package eu.kanade.presentation.player.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.widget.components.UpdatesWidgetKt;

public final class NumericChooserContent implements Function2 {
    public final int variant;
    /**
     * In variant 0, firstValue is the chooser's value and secondValue is its step. In variant 1,
     * both are passed to UpdatesWidget as its third and fourth arguments.
     */
    public final float firstValue;
    public final Object first;
    public final Object second;
    public final float secondValue;
    public final Object third;

    /**
     * changed is not kept: variant 0 restarts with a fixed mask, and variant 1 restarts with 1.
     */
    public NumericChooserContent(float value, Function1 onChange, Modifier modifier, float step, Function2 content,
            int changed) {
        this.variant = 0;
        this.firstValue = value;
        this.first = onChange;
        this.second = modifier;
        this.secondValue = step;
        this.third = content;
    }

    public NumericChooserContent(kotlinx.collections.immutable.ImmutableList first, androidx.glance.unit.ColorProvider second, float firstValue, float secondValue, androidx.glance.GlanceModifier third,
            int changed) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Function1 onChange = (Function1) this.first;
                    Modifier modifier = (Modifier) this.second;
                    Function2 content = (Function2) this.third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12782977);
                    OutlinedNumericChooserKt.OutlinedNumericChooser(this.firstValue, onChange, modifier,
                            this.secondValue, content, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    kotlinx.collections.immutable.ImmutableList first = (kotlinx.collections.immutable.ImmutableList) this.first;
                    androidx.glance.unit.ColorProvider second = (androidx.glance.unit.ColorProvider) this.second;
                    androidx.glance.GlanceModifier third = (androidx.glance.GlanceModifier) this.third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Only the force bit is passed, so UpdatesWidget runs again without any
                    // per-argument change information.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    UpdatesWidgetKt.UpdatesWidget(first, second, this.firstValue, this.secondValue, third, composer,
                            flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
