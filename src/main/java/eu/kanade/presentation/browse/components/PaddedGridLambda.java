/*
 * Serves as an index-taking content slot. It first checks whether the composer must run, then
 * builds padding and a full-size modifier and shows a LazyColumn. The LazyColumn body is a
 * PaddedGridItemLambda that captures the lists, sets, callbacks, columns and index, and it is kept
 * in the composer's remembered value. Each input is checked with composer.changed or
 * changedInstance, and the results are OR-ed together, so any single change rebuilds that body.
 */
package eu.kanade.presentation.browse.components;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.PaddingKt;

/** Content of a padded, full-size lazy grid; the grid items are remembered until an input changes. */
public final class PaddedGridLambda implements Function3 {
    public final PaddingValues contentPadding;
    public final java.util.List items;
    public final Function1 onClick;
    public final Set primarySet;
    public final Set secondarySet;
    public final Function1 onLongClick;
    public final Function1 onSelect;
    /**
     * Compared with composer.changed and captured into the item content. It does not size the
     * LazyColumn here.
     */
    public final int columns;

    public PaddedGridLambda(PaddingValues contentPadding, java.util.List items, Function1 onClick, Set primarySet, Set secondarySet,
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
        // The index must be a boxed Integer. It is both checked for changes and captured into the
        // item content.
        int index = (Integer) indexArg;
        Composer composer = (Composer) composer_1;
        int changedFlags = (Integer) changedArg;
        // When neither bit 2 nor bit 4 is set, this records the index result: 4 if
        // composer.changed(index) is true, else 2. Example: an incoming 0 becomes 4.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(index) ? 4 : 2;
        }
        // (changedFlags & 0x13) != 18 is false only when bits 1 and 4 are set and bit 0 is clear.
        // Example: 18 gives false, while 19 or 20 gives true. When shouldExecute returns false,
        // the else branch skips the whole body.
        if (composer.shouldExecute((changedFlags & 0x13) != 18, changedFlags & 1)) {
            PaddingValues extraPadding = app.compose.BridgesKt.paddingValues(0.0F, 8, 1);
            // PaddingKt.plus adds the extra padding onto the caller's contentPadding, so both
            // apply to the list.
            PaddingValues padding = PaddingKt.plus(contentPadding, extraPadding);
            // A fraction of 1.0F makes the LazyColumn take the full available width and height.
            Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize((Modifier) Modifier.Companion, 1.0F);
            java.util.List items = this.items;
            // Lists and sets go through changedInstance, which compares by identity, while
            // callbacks and columns go through changed, which uses equality. A new list object
            // with equal contents therefore still counts as a change.
            boolean itemsChanged = composer.changedInstance(items);
            Function1 onClick = this.onClick;
            boolean clickChanged = itemsChanged | composer.changed(onClick);
            Set primarySet = this.primarySet;
            boolean primaryChanged = clickChanged | composer.changedInstance(primarySet);
            Set secondarySet = this.secondarySet;
            boolean secondaryChanged = primaryChanged | composer.changedInstance(secondarySet);
            Function1 onLongClick = this.onLongClick;
            boolean longClickChanged = secondaryChanged | composer.changed(onLongClick);
            Function1 onSelect = this.onSelect;
            boolean selectChanged = longClickChanged | composer.changed(onSelect);
            int columns = this.columns;
            // (changedFlags & 0xe) == 4 brings in the index: after the earlier step, a 4 in bits 1
            // to 3 means composer.changed(index) reported a change. Example: flags 4 give true,
            // and flags 2 give false.
            boolean invalid = selectChanged | composer.changed(columns) | (changedFlags & 0xe) == 4;
            Object content = composer.rememberedValue();
            // A new PaddedGridItemLambda is built and stored only when an input changed or the
            // stored value equals Composer.Companion.getEmpty(). Otherwise the stored one is reused.
            if (invalid || content == Composer.Companion.getEmpty()) {
                PaddedGridItemLambda itemContent = new PaddedGridItemLambda(items, onClick, primarySet, secondarySet,
                        onLongClick, onSelect, columns, index);
                composer.updateRememberedValue(itemContent);
                content = itemContent;
            }
            // The remembered content becomes the LazyColumn body, so an unchanged remembered value
            // gives back the same Function1 instance.
            LazyDslKt.LazyColumn(fillMaxSize, null, padding, false, null, null, null, false, null,
                    (Function1) content, composer, 6, 506);
        } else {
            // Skipping leaves the LazyColumn emitted earlier in place, without rebuilding padding
            // or content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
