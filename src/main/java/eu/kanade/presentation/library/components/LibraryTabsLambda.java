package eu.kanade.presentation.library.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import eu.kanade.core.preference.PreferenceMutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The library's pager: it is called with the grids' column count, a Composer and changed flags.
 */
public final class LibraryTabsLambda implements Function3 {
    public final PagerState state;
    public final Function1 onTitleChange;
    public final String title;
    public final boolean enabled;
    public final PaddingValues contentPadding;
    public final Function0 onCancel;
    public final Function1 onDismiss;
    public final List items;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onItemAction;
    public final PreferenceMutableState preference;

    public LibraryTabsLambda(PagerState state, Function1 onTitleChange, String title, boolean enabled, PaddingValues contentPadding, Function0 onCancel, Function1 onDismiss, List items, Function1 onItemClick, Function1 onItemLongClick, Function1 onItemAction, PreferenceMutableState preference) {
        this.state = state;
        this.onTitleChange = onTitleChange;
        this.title = title;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemAction = onItemAction;
        this.preference = preference;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int page = ((Number) p1).intValue();
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        // When bits 1 and 2 of changed are both clear, they are filled in from composer.changed(page): 4
        // if it returns true, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changed(page) ? 4 : 2;
        }
        // The mask 19 covers bits 0, 1 and 4. The body runs only when shouldExecute returns true,
        // otherwise skipToGroupEnd is called.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // One TabsContentLambda, with the column count, draws every page; the pager gives it
            // the page's index.
            app.compose.PagerBridgeKt.HorizontalPager(this.state, fillElement, Alignment.Companion.getTop(), (Function4) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1869949360, true, new TabsContentLambda(this.onTitleChange, this.title, this.enabled, this.contentPadding, this.onCancel, this.onDismiss, page, this.items, this.onItemClick, this.onItemLongClick, this.onItemAction, this.preference), composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
