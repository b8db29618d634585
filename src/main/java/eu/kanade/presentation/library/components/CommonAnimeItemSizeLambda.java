/*
 * Restart lambda that recomposes CommonAnimeItemSize from a stored width, height, click handler
 * and Modifier.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommonAnimeItemSizeLambda implements Function2 {
    public final float width;
    public final float height;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public CommonAnimeItemSizeLambda(float f, float f2, Function0 function0, androidx.compose.ui.Modifier modifier, int i) {
        this.width = f;
        this.height = f2;
        this.onClick = function0;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The stored mask in flags gains bit 0 before updateChangedFlags, so flags 0 becomes 1 and
        // flags 6 stays 7. The incoming Integer is only null-checked.
        CommonAnimeItemKt.CommonAnimeItemSize(this.width, this.height, this.onClick, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
