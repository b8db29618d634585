/*
 * Composable lambda that draws the captured image vector as an Icon tinted with the captured color
 * at the captured width, lifted by a bottom padding that follows an integer state value.
 */
package dialogs;

import app.compose.BridgesKt;

import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.DialogBridgesKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.unit.Density;

public final class SliderBackground implements Function2 {
    public final float width;
    public final androidx.compose.ui.graphics.vector.ImageVector modifier;
    public final long color;
    public final MutableState valueState;

    public SliderBackground(float f, androidx.compose.ui.graphics.vector.ImageVector imageVector, long j, MutableState mutableState) {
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
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The state's int is divided by the density from LocalDensity, then 2 is subtracted:
            // 90 at density 3.0 gives 28.
            float bottomPadding = ((Number) this.valueState.getValue()).intValue() / ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity() - 2;
            // Only the bottom padding is nonzero, and the width is chained after it.
            Modifier iconModifier = BridgesKt.width(BridgesKt.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7), this.width);
            // The icon is given a null content description.
            DialogBridgesKt.Icon(this.modifier, null, iconModifier, this.color, composer, 48, 0);
            unit = Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
