/*
 * Restart lambda that recomposes CommonAnimeItemTitle from a string, a TextStyle, two ints and a
 * Modifier, then passes back the two stored masks.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class TitleLambda implements Function2 {
    public final String text;
    public final TextStyle icon;
    public final int flags;
    public final androidx.compose.ui.Modifier modifier;
    public final int style;
    public final int changed;
    public final int extraChanged;

    /**
     * Despite its name, the icon field holds the TextStyle. Arguments map to fields in constructor
     * order.
     */
    public TitleLambda(String str, TextStyle icon, int i, androidx.compose.ui.Modifier modifier, int i2, int i3, int i4) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // changed gains bit 0 before updateChangedFlags, so 8 becomes 9, while extraChanged is
        // passed unchanged.
        CommonAnimeItemKt.CommonAnimeItemTitle(this.text, this.icon, this.flags, this.modifier, this.style, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraChanged);
        return Unit.INSTANCE;
    }
}
