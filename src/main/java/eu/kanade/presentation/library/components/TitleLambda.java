package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import p3.t0_2;

public final class TitleLambda implements Function2 {
    public final String text;
    public final t0_2 icon;
    public final int flags;
    public final f2.s_2 modifier;
    public final int style;
    public final int changed;
    public final int extraChanged;

    /**
     * flags and style are plain arguments to the title composable; changed and extraChanged are
     * the trailing pair.
     */
    public TitleLambda(String str, t0_2 icon, int i, f2.s_2 modifier, int i2, int i3, int i4) {
        this.text = str;
        this.icon = icon;
        this.flags = i;
        this.modifier = modifier;
        this.style = i2;
        this.changed = i3;
        this.extraChanged = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        ((Integer) obj2).getClass();
        // changed gets its low bit set, so 2 becomes 3; extraChanged goes through unchanged.
        CommonAnimeItemKt.CommonAnimeItemTitle(this.text, this.icon, this.flags, this.modifier, this.style, composer, t1.b_2.v(this.changed | 1), this.extraChanged);
        return Unit.INSTANCE;
    }
}
