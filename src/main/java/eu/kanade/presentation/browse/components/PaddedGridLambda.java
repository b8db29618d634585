package eu.kanade.presentation.browse.components;

import androidx.compose.foundation.layout.FillElement;

import app.ui.compose4.i1;
import app.ui.compose4.k1;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import tachiyomi.presentation.core.util.PaddingValuesKt;

/** Content of a padded, full-size lazy grid; the grid items are remembered until an input changes. */
public final class PaddedGridLambda implements Function3 {
    public final i1 contentPadding;
    public final e7.c_2 items;
    public final Function1 onClick;
    public final Set primarySet;
    public final Set secondarySet;
    public final Function1 onLongClick;
    public final Function1 onSelect;
    public final int columns;

    public PaddedGridLambda(i1 contentPadding, e7.c_2 items, Function1 onClick, Set primarySet, Set secondarySet,
            Function1 onLongClick, Function1 onSelect, int columns) {
        this.contentPadding = contentPadding;
        this.items = items;
        this.onClick = onClick;
        this.primarySet = primarySet;
        this.secondarySet = secondarySet;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.columns = columns;
    }

    @Override
    public final Object invoke(Object indexArg, Object composer_1, Object changedArg) {
        int index = (Integer) indexArg;
        t1.s_2 composer = (t1.s_2) composer_1;
        int changedFlags = (Integer) changedArg;
        // When neither bit 2 nor bit 4 is set, this records the index result: 4 if
        // composer.d(index) is true, else 2. Example: an incoming 0 becomes 4.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.d(index) ? 4 : 2;
        }
        // 0x13 masks bits 1, 2 and 16. The second argument is false only when those bits read
        // exactly 18, meaning 2 and 16 are set and 1 is clear.
        if (composer.P(changedFlags & 1, (changedFlags & 0x13) != 18)) {
            k1 extraPadding = androidx.compose.foundation.layout.a_2.a(0.0F, 8, 1);
            k1 padding = PaddingValuesKt.plus(contentPadding, extraPadding, composer);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            e7.c_2 items = this.items;
            // The checks are joined with | rather than ||. Every composer call therefore runs on
            // every pass, whatever the earlier results.
            boolean itemsChanged = composer.h(items);
            Function1 onClick = this.onClick;
            boolean clickChanged = itemsChanged | composer.f(onClick);
            Set primarySet = this.primarySet;
            boolean primaryChanged = clickChanged | composer.h(primarySet);
            Set secondarySet = this.secondarySet;
            boolean secondaryChanged = primaryChanged | composer.h(secondarySet);
            Function1 onLongClick = this.onLongClick;
            boolean longClickChanged = secondaryChanged | composer.f(onLongClick);
            Function1 onSelect = this.onSelect;
            boolean selectChanged = longClickChanged | composer.f(onSelect);
            int columns = this.columns;
            // (changedFlags & 0xe) == 4 ties the cached content to the index flag set above.
            boolean invalid = selectChanged | composer.d(columns) | (changedFlags & 0xe) == 4;
            Object content = composer.M();
            // A new PaddedGridItemLambda is built and stored only when an input changed or the
            // stored value equals t1.n_2.a. Otherwise the stored one is reused.
            if (invalid || content == t1.n_2.a) {
                PaddedGridItemLambda itemContent = new PaddedGridItemLambda(items, onClick, primarySet, secondarySet,
                        onLongClick, onSelect, columns, index);
                composer.k0(itemContent);
                content = itemContent;
            }
            com.google.common.util.concurrent.e_2.c(fillMaxSize, null, padding, null, null, null, false, null,
                    (Function1) content, composer, 6, 506);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
