/*
 * Composable lambda that shows a single captured string, choosing between two text composables by
 * kind. Both branches check the changed mask first, and when the composer allows a skip they call
 * skipToGroupEnd instead of drawing.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.core.components.material.TabsKt;

/**
 * kind 0 renders text through Text. Any other kind renders TabText with the same string.
 */
public final class TextLambda implements Function2 {
    public final int kind;
    public final String text;

    /**
     * Argument order is (text, kind), the reverse of the field declaration order.
     */
    public TextLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // With a mask such as 6 the low bits are 2, so the composer may skip. With 0 or 1
                // the first argument is true and the text is always drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    app.compose.BridgesKt.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    TabsKt.TabText(this.text, null, null, composer2, 0, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
