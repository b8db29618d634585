/*
 * Replays BrowseSourceComfortableGridItem for one Anime whenever Compose invokes this stored
 * lambda with a composer. The captured selection state, enabled state, both click handlers and the
 * defaults value are passed along.
 */
package eu.kanade.presentation.browse.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.anime.model.Anime;

public final class ComfortableGridItemLambda implements Function2 {
    public final Anime anime;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    /**
     * Handed to BrowseSourceComfortableGridItem unchanged as its final argument.
     */
    public final int defaults;

    public ComfortableGridItemLambda(Anime anime, boolean selected, boolean enabled, Function0 onClick,
            Function0 onLongClick, int changed, int defaults) {
        this.anime = anime;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        // The first argument must be a Composer. The second must be a boxed Integer, or the
        // unboxing throws.
        Composer composer = (Composer) composer_1;
        ((Integer) changedArg).intValue();
        // The flags come from the constant 1 alone, so the invoke argument does not influence
        // them.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        BrowseSourceComfortableGridKt.BrowseSourceComfortableGridItem(this.anime, this.selected, this.enabled,
                this.onClick, this.onLongClick, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
