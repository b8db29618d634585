/*
 * Replays one of two item composables when Compose restarts the scope: a compact browse grid item
 * for an Anime, or a HosterItem for a HosterState. item and extra are untyped slots whose real
 * types depend on variant, and invoke casts them back before the call. Both branches share
 * selected, enabled and onClick, and both derive their flags from the constant 1.
 */
package eu.kanade.presentation.browse.components;

import eu.kanade.tachiyomi.ui.player.controls.components.sheets.HosterState;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.QualitySheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.anime.model.Anime;

/** Recomposition lambda for a compact grid item (variant 0) or a hoster entry of the quality sheet. */
public final class QualitySheetLambda implements Function2 {
    public final int variant;
    /**
     * Holds an Anime when variant is 0 and a HosterState for every other variant. The caller must
     * pass the matching type, or the cast in invoke throws ClassCastException.
     */
    public final Object item;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Holds the onLongClick Function0 for variant 0 and a Modifier for the hoster branch.
     */
    public final Object extra;

    public QualitySheetLambda(Object item, boolean selected, boolean enabled, Function0 onClick, Object extra,
            int changed, int variant) {
        // The variant comes straight from the caller, and only 0 selects the grid item.
        this.variant = variant;
        this.item = item;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Anime anime = (Anime) this.item;
                    Function0 onLongClick = (Function0) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // The flags depend only on the constant 1. The invoke argument matters only
                    // through its unboxing, which throws on null.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    BrowseSourceCompactGridKt.BrowseSourceCompactGridItem(anime, selected, enabled, onClick,
                            onLongClick, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    HosterState hosterState = (HosterState) this.item;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // The Modifier taken from extra goes in the slot after onClick, followed by
                    // the composer and flags.
                    QualitySheetKt.HosterItem(hosterState, selected, enabled, onClick, modifier, composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
