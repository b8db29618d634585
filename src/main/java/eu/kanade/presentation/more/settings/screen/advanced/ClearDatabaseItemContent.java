/*
 * Recomposes a screen's ClearDatabaseItem with the source, entry count, selection flag and select
 * callback captured at construction, so the item can be redrawn on its own from the stored values.
 */
package eu.kanade.presentation.more.settings.screen.advanced;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import tachiyomi.domain.source.model.Source;

public final class ClearDatabaseItemContent implements Function2 {

    public final ClearDatabaseScreen screen;

    public final Source source;

    public final long count;

    public final boolean selected;

    public final Function0 onClickSelect;

    /**
     * The trailing int parameter is not stored, so only the other five values affect what is
     * composed.
     */
    public ClearDatabaseItemContent(ClearDatabaseScreen screen, Source source, long count, boolean selected, Function0 onClickSelect, int i) {
        this.screen = screen;
        this.source = source;
        this.count = count;
        this.selected = selected;
        this.onClickSelect = onClickSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is unused. The item is always composed with updateChangedFlags(1), and the
        // stored source, count, selection and click callback are passed through.
        this.screen.ClearDatabaseItem(this.source, this.count, this.selected, this.onClickSelect, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
