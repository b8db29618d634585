package eu.kanade.presentation.library.components;

import androidx.compose.foundation.layout.FillElement;

import eu.kanade.core.preference.PreferenceMutableState;

import app.ui.compose4.k1;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Page content for a pager: it is called with the page index, a t1.s_2 and changed flags.
 */
public final class LibraryTabsLambda implements Function3 {
    public final o0.b_2 state;
    public final Function1 onTitleChange;
    public final String title;
    public final boolean enabled;
    public final k1 contentPadding;
    public final Function0 onCancel;
    public final Function1 onDismiss;
    public final List items;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onItemAction;
    public final PreferenceMutableState preference;

    public LibraryTabsLambda(o0.b_2 state, Function1 onTitleChange, String title, boolean enabled, k1 contentPadding, Function0 onCancel, Function1 onDismiss, List items, Function1 onItemClick, Function1 onItemLongClick, Function1 onItemAction, PreferenceMutableState preference) {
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
        t1.s_2 composer = (t1.s_2) p2;
        int changed = ((Number) p3).intValue();
        // When bits 1 and 2 of changed are both clear, they are filled in from composer.d(page): 4
        // if it returns true, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.d(page) ? 4 : 2;
        }
        // The mask 19 covers bits 0, 1 and 4. The body runs only when P returns true, otherwise S
        // is called.
        if (composer.P(changed & 1, (changed & 19) != 18)) {
            FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
            // A fresh TabsContentLambda is built for each page with that page's index. All other
            // captured values are shared by every page.
            l1.d_2.c(0.0f, 1, 1597488, 16300, null, b2.v_2.e(-1869949360, new TabsContentLambda(this.onTitleChange, this.title, this.enabled, this.contentPadding, this.onCancel, this.onDismiss, page, this.items, this.onItemClick, this.onItemLongClick, this.onItemAction, this.preference), composer), f2.d_2.j, fillElement, null, null, null, null, this.state, composer, null, false);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
