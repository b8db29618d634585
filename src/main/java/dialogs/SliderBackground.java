package dialogs;

import app.clock.DbCursorUtil;

import platform.CompositionLocals;

import modifier.Modifier2;
import modifier.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.IconKt;

import runtime.MutableState;
import runtime.Composer;

import density.DensityScope;

/**
 * Draws an icon whose bottom padding follows valueState, with a fixed width and tint.
 */
public final class SliderBackground implements Function2 {
    public final float width;
    public final vector.ImageVector modifier;
    public final long color;
    public final MutableState valueState;

    public SliderBackground(float f, vector.ImageVector imageVector, long j, MutableState mutableState) {
        this.width = f;
        this.modifier = imageVector;
        this.color = j;
        this.valueState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // valueState holds an Int, converted with the local density and then reduced by 2. For
            // example, 50 at density 2 gives 25 - 2 = 23.
            float bottomPadding = ((DensityScope) composer.consume(CompositionLocals.localDensity)).toDp(((Number) this.valueState.getValue()).intValue()) - 2;
            // Only the bottom padding is given explicitly. The mask 7 marks the other three
            // paddings as defaulted.
            Modifier3 iconModifier = DbCursorUtil.withSize(androidx.compose.foundation.layout.d_2.q(Modifier2.INSTANCE, 0.0f, 0.0f, 0.0f, bottomPadding, 7), this.width);
            IconKt.Icon(this.modifier, null, iconModifier, this.color, composer, 48, 0);
            unit = Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
