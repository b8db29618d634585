/*
 * Re-runs FloatingActionButton with the text, icon, click handler, styling and elevation captured
 * at construction, as a function Compose can invoke with a Composer and an integer. The stored
 * flags and defaults mask travel with these arguments, so the rerun receives the same
 * parameter-state information as the first call.
 */
package tachiyomi.presentation.core.components.material;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.material3.FloatingActionButtonElevation;

public final class FloatingActionButtonLambda implements Function2 {
    public final Function2 text;
    public final Function2 icon;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean expanded;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final FloatingActionButtonElevation elevation;
    public final int changed;
    /**
     * Bitmask passed to FloatingActionButton unchanged; unlike changed, invoke does not alter it.
     */
    public final int defaults;

    public FloatingActionButtonLambda(Function2 text, Function2 icon, Function0 onClick, Modifier modifier, boolean expanded, MutableInteractionSource interactionSource, Shape shape, long containerColor, long contentColor, FloatingActionButtonElevation elevation, int changed, int defaults) {
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.expanded = expanded;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // changed | 1 forces bit zero on before updateChangedFlags: a stored value of 0 arrives
        // there as 1, and a value that is already odd is left as is by the OR.
        FloatingActionButtonKt.FloatingActionButton(this.text, this.icon, this.onClick, this.modifier, this.expanded, this.interactionSource, this.shape, this.containerColor, this.contentColor, this.elevation, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
