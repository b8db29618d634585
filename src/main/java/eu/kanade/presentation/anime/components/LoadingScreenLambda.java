/*
 * Replays either a missing-episode count row or a loading screen, chosen by a variant that the two
 * constructors set from their parameter order alone.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.core.screens.LoadingScreenKt;

public final class LoadingScreenLambda
implements Function2 {
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    public final int count;
    public final int changed;

    /**
     * Putting the modifier first selects variant 1, the loading screen; putting the count first
     * selects variant 0.
     */
    public LoadingScreenLambda(androidx.compose.ui.Modifier modifier, int count, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.count = count;
        this.changed = changed;
    }

    public LoadingScreenLambda(int count, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 0;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                Integer flags = (Integer)object2;
                // This only throws on a null or non-Integer argument; the value itself is unused.
                flags.getClass();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Bit 0 of changed is set before normalisation, and count is passed on as is.
                MissingEpisodeCountListItemKt.MissingEpisodeCountListItem(this.count, this.modifier, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                Integer flags = (Integer)object2;
                flags.getClass();
                // Here count is used as the changed mask, with bit 0 set and normalised, while
                // changed is passed unchanged as the last argument.
                LoadingScreenKt.LoadingScreen(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 1), this.changed);
                return Unit.INSTANCE;
            }
        }
    }
}
