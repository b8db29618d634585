package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;

import tachiyomi.presentation.core.components.material.TabsKt;

/**
 * kind 0 renders text through pf.b. Any other kind renders Tabs with the same string.
 */
public final class TextLambda implements Function2 {
    public final int kind;
    public final String text;

    /**
     * The string comes first and kind second, the reverse of the field order.
     */
    public TextLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                t1.s_2 composer = (t1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    pf.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                t1.s_2 composer2 = (t1.s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same P check as kind 0. When it returns false, S runs and no tabs are drawn.
                if (composer2.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    TabsKt.Tabs(this.text, null, null, composer2, 0, 6);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
