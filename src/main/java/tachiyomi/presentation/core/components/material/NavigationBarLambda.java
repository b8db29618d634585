package tachiyomi.presentation.core.components.material;

import app.compose.u_2;

import f2.s_2;

import app.ui.compose4.c2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the NavigationBar arguments so the call can be made again later with a new composer.
 */
public final class NavigationBarLambda implements Function2 {
    public final s_2 modifier;
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final c2_2 windowInsets;
    public final u_2 content;

    public NavigationBarLambda(s_2 modifier, long containerColor, long contentColor, float tonalElevation, c2_2 windowInsets, u_2 content, int changed) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.windowInsets = windowInsets;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        ((Number) obj2).intValue();
        // The flags are the fixed 196609 and do not come from the constructor's changed argument
        // or from the int passed to invoke, so every call uses the same value.
        NavigationBarKt.NavigationBar(this.modifier, this.containerColor, this.contentColor, this.tonalElevation, this.windowInsets, this.content, composer, t1.b_2.v(196609));
        return Unit.INSTANCE;
    }
}
