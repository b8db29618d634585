/*
 * Draws a row of tabs for a pager. Each entry in tabs becomes a Tab that is selected when its
 * index equals the pager's current page. Its click handler is a remembered TabClickLambda built
 * from the scope, the pager state and the index. Variant 0 treats entries as String titles shown
 * through TextLambda. Any other variant treats them as TabContent shown through
 * ComponentsSlotLambda. Both branches skip the whole row when shouldExecute returns false.
 */
package eu.kanade.presentation.components;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.pager.PagerState;

import app.compose.DialogBridgesKt;
import app.compose.ScreensBridgesKt;

import kotlinx.collections.immutable.ImmutableList;

public final class TabRowLambda implements Function2 {
    // Selects which kind of tab list this lambda renders.
    public final int variant;
    /**
     * Entries are cast per variant: String for variant 0 and TabContent otherwise. A mismatched
     * entry throws ClassCastException during composition.
     */
    public final ImmutableList tabs;
    public final PagerState pagerState;
    public final CoroutineScope scope;

    public TabRowLambda(ImmutableList tabs, PagerState pagerState, CoroutineScope scope, int variant) {
        this.variant = variant;
        this.tabs = tabs;
        this.pagerState = pagerState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                int changed = (Integer) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // (changed & 3) != 2 is false only when the low two bits equal 2, for example
                // changed = 2 or 6. shouldExecute then decides whether the loop runs or the group
                // is skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ImmutableList titles = this.tabs;
                    int size = titles.size();
                    // Indexed loop using size() and get(index). An empty list emits no tabs.
                    for (int index = 0; index < size; index++) {
                        String title = (String) titles.get(index);
                        PagerState state = this.pagerState;
                        boolean selected = false;
                        // selected is true only when this index equals pagerState.getCurrentPage().
                        if (state.getCurrentPage() == index) {
                            selected = true;
                        }
                        CoroutineScope coroutineScope = this.scope;
                        // The checks are joined with | rather than ||, so all three run on every
                        // pass. Each call records its value with the composer, and skipping one
                        // would shift what later calls compare against.
                        boolean invalid = composer.changedInstance(coroutineScope) | composer.changed(state) | composer.changed(index);
                        Object onClick = composer.rememberedValue();
                        // A new TabClickLambda is built and stored via k0 only when a check is
                        // true or M returned androidx.compose.runtime.Composer.Companion.getEmpty(); otherwise the stored one is reused.
                        if (invalid || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // The final 0 selects TabClickLambda's variant for this branch, and
                            // the other branch passes 1.
                            onClick = new TabClickLambda(coroutineScope, state, index, 0);
                            composer.updateRememberedValue(onClick);
                        }
                        // The label is a composable lambda remembered under the fixed key
                        // -2142858167 and wrapping TextLambda with variant 1. The tab colour comes
                        // from ScreensBridgesKt.onSurfaceColor.
                        DialogBridgesKt.Tab(selected, (Function0) onClick, null, false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2142858167, true, new TextLambda(title, 1), composer, 54), 0L, ScreensBridgesKt.onSurfaceColor(composer, 0), composer, 24576, 364);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int changed2 = (Integer) obj2;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // This branch walks tabs with an iterator and keeps its own counter, so
                    // tabIndex follows position the same way index does in variant 0.
                    Iterator it = this.tabs.iterator();
                    int tabIndex = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = tabIndex + 1;
                        // tabIndex turns negative only if the counter overflows past
                        // Integer.MAX_VALUE. In that case throwIndexOverflow throws, and the throw
                        // null after it is not reached.
                        if (tabIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TabContent tabContent = (TabContent) next;
                        PagerState state2 = this.pagerState;
                        boolean selected2 = state2.getCurrentPage() == tabIndex;
                        CoroutineScope coroutineScope2 = this.scope;
                        boolean invalid2 = composer2.changedInstance(coroutineScope2) | composer2.changed(state2) | composer2.changed(tabIndex);
                        Object onClick2 = composer2.rememberedValue();
                        if (invalid2 || onClick2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            onClick2 = new TabClickLambda(coroutineScope2, state2, tabIndex, 1);
                            composer2.updateRememberedValue(onClick2);
                        }
                        // The label is ComponentsSlotLambda with variant 7 wrapping the
                        // TabContent, remembered under its own key -1482800682.
                        DialogBridgesKt.Tab(selected2, (Function0) onClick2, null, false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1482800682, true, new ComponentsSlotLambda(tabContent, 7), composer2, 54), 0L, ScreensBridgesKt.onSurfaceColor(composer2, 0), composer2, 24576, 364);
                        // The counter advances only after the Tab is emitted, so the first tab
                        // uses index 0.
                        tabIndex = nextIndex;
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
