/*
 * Restart lambda that re-calls CumulativeStorage with the captured items list, Modifier and size,
 * so that composable can be recomposed on its own.
 */
package eu.kanade.presentation.more.storage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CumulativeStorageContent implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final float size;

    /**
     * changed is not stored. The restart passes 1, so CumulativeStorage runs again whether or not
     * its arguments match the last run.
     */
    public CumulativeStorageContent(List items, Modifier modifier, float size, int changed) {
        this.items = items;
        this.modifier = modifier;
        this.size = size;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        CumulativeStorageKt.CumulativeStorage(this.items, this.modifier, this.size, composer, flags);
        return Unit.INSTANCE;
    }
}
