/*
 * Restart lambda that re-invokes CommonAnimeItem with every captured argument: the cover, the
 * click and long-click handlers, the selection state, the title, the cover-click handler, the
 * progress float and two three-argument slot lambdas. The two stored ints become the final two
 * mask arguments.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tachiyomi.domain.anime.model.AnimeCover;

public final class AnimeCoverItemLambda implements Function2 {
    public final AnimeCover cover;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean selected;
    public final String title;
    public final Function0 onCoverClick;
    public final float progress;
    public final Function3 badge;
    public final Function3 overlay;
    public final int flags;
    public final int changed;

    public AnimeCoverItemLambda(AnimeCover animeCover, Function0 function0, Function0 function02, boolean z, String str, Function0 function03, float f, Function3 function3, Function3 function32, int i, int i2) {
        this.cover = animeCover;
        this.onClick = function0;
        this.onLongClick = function02;
        this.selected = z;
        this.title = str;
        this.onCoverClick = function03;
        this.progress = f;
        this.badge = function3;
        this.overlay = function32;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // flags is OR-ed with 1 before updateChangedFlags, so bit 0 is always set: a stored value
        // of 4 reaches updateChangedFlags as 5. changed passes through unmodified, and the
        // incoming Integer is only null-checked.
        CommonAnimeItemKt.CommonAnimeItem(this.cover, this.onClick, this.onLongClick, this.selected, this.title, this.onCoverClick, this.progress, this.badge, this.overlay, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
