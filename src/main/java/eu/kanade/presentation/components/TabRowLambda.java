package eu.kanade.presentation.components;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ui2.ee_2;
import app.ui2.j2_2;
import app.ui2.l2_2;

/**
 * Emits one tab per entry of tabs. Variant 0 treats entries as String titles; any other variant
 * treats them as TabContent.
 */
public final class TabRowLambda implements Function2 {
    // Selects which kind of tab list this lambda renders.
    public final int variant;
    public final ah.b_2 tabs;
    public final o0.e0_2 pagerState;
    public final CoroutineScope scope;

    public TabRowLambda(ah.b_2 tabs, o0.e0_2 pagerState, CoroutineScope scope, int variant) {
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
                t1.s_2 composer = (t1.s_2) obj;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    ah.b_2 titles = this.tabs;
                    int size = titles.size();
                    for (int index = 0; index < size; index++) {
                        String title = (String) titles.get(index);
                        o0.e0_2 state = this.pagerState;
                        boolean selected = false;
                        // selected is true only when this index equals pagerState.k().
                        if (state.k() == index) {
                            selected = true;
                        }
                        CoroutineScope coroutineScope = this.scope;
                        // Uses | rather than || so all three checks always run, even when an
                        // earlier one is already true.
                        boolean invalid = composer.h(coroutineScope) | composer.f(state) | composer.d(index);
                        Object onClick = composer.M();
                        // A new TabClickLambda is built and stored via k0 only when a check is
                        // true or M returned t1.n_2.a; otherwise the stored one is reused.
                        if (invalid || onClick == t1.n_2.a) {
                            onClick = new TabClickLambda(coroutineScope, state, index, 0);
                            composer.k0(onClick);
                        }
                        ee_2.b(selected, (Function0) onClick, null, false, b2.v_2.e(-2142858167, new TextLambda(title, 1), composer), 0L, ((j2_2) composer.j(l2_2.a)).q, composer, 24576, 364);
                    }
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                int changed2 = (Integer) obj2;
                t1.s_2 composer2 = (t1.s_2) obj;
                if (composer2.P(changed2 & 1, (changed2 & 3) != 2)) {
                    Iterator it = this.tabs.iterator();
                    int tabIndex = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = tabIndex + 1;
                        // The index goes negative only after wrapping past Integer.MAX_VALUE
                        // elements. throwIndexOverflow always throws, so the throw null never
                        // runs.
                        if (tabIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TabContent tabContent = (TabContent) next;
                        o0.e0_2 state2 = this.pagerState;
                        boolean selected2 = state2.k() == tabIndex;
                        CoroutineScope coroutineScope2 = this.scope;
                        boolean invalid2 = composer2.h(coroutineScope2) | composer2.f(state2) | composer2.d(tabIndex);
                        Object onClick2 = composer2.M();
                        if (invalid2 || onClick2 == t1.n_2.a) {
                            // The last argument 1 differs from the 0 used for String titles.
                            onClick2 = new TabClickLambda(coroutineScope2, state2, tabIndex, 1);
                            composer2.k0(onClick2);
                        }
                        ee_2.b(selected2, (Function0) onClick2, null, false, b2.v_2.e(-1482800682, new ComponentsSlotLambda(tabContent, 7), composer2), 0L, ((j2_2) composer2.j(l2_2.a)).q, composer2, 24576, 364);
                        tabIndex = nextIndex;
                    }
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
