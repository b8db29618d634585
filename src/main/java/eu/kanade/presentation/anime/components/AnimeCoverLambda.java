/*
 * Captures every argument of an AnimeCover Render call so the call can be replayed later as a
 * two-argument function that takes a Composer and an Integer. Construction only stores the values.
 * invoke reads them back in the same order and hands them, with the given Composer, to Render on
 * the stored cover.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimeCoverLambda implements Function2 {
    public final AnimeCover cover;
    public final Object model;
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final androidx.compose.ui.graphics.Shape colors;
    public final Function0 onClick;
    public final float elevation;
    public final androidx.compose.ui.graphics.Color textStyle;
    public final Integer badge;
    public final AnimeCover.Size size;
    public final androidx.compose.ui.layout.ContentScale contentScale;
    /**
     * changed and changedTwo are bit masks that reach Render after going through
     * updateChangedFlags; flags is passed on untouched.
     */
    public final int changed;
    public final int changedTwo;
    public final int flags;

    public AnimeCoverLambda(AnimeCover animeCover, Object obj, androidx.compose.ui.Modifier modifier, String str, androidx.compose.ui.graphics.Shape colors, Function0 onClick, float elevation, androidx.compose.ui.graphics.Color color, Integer num, AnimeCover.Size size, androidx.compose.ui.layout.ContentScale scale, int i, int i2, int i3) {
        this.cover = animeCover;
        this.model = obj;
        this.modifier = modifier;
        this.title = str;
        this.colors = colors;
        this.onClick = onClick;
        this.elevation = elevation;
        this.textStyle = color;
        this.badge = num;
        this.size = size;
        this.contentScale = scale;
        this.changed = i;
        this.changedTwo = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        AnimeCover.Companion companion = AnimeCover.Companion;
        // Only the first mask gets bit 0 set before normalisation; the second is normalised as
        // stored.
        int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int v2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedTwo);
        this.cover.Render(this.model, this.modifier, this.title, this.colors, this.onClick, this.elevation, this.textStyle, this.badge, this.size, this.contentScale, composer, v, v2, this.flags);
        return Unit.INSTANCE;
    }
}
