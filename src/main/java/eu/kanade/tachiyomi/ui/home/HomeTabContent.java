package eu.kanade.tachiyomi.ui.home;

import eu.kanade.presentation.util.Tab;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;
import app.ui2.qh_2;
import app.ui2.rh_2;

/**
 * Variants 0 and 2 draw the tab icon. Variant 1 and every other value draw text taken from
 * tab.A(composer).b.
 */
public final class HomeTabContent implements Function2 {
    public final int variant;
    public final Tab tab;

    public HomeTabContent(Tab tab, int variant) {
        this.variant = variant;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer;
        int changed;
        HomeScreen homeScreen;
        Tab tab = this.tab;
        switch (this.variant) {
            case 0:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                // P gets bit 0 of changed and whether the low two bits differ from 2, e.g. 2 gives
                // false and 3 gives true. When P returns false only S() runs and nothing is drawn.
                if (!composer.P(changed & 1, (changed & 3) != 2)) {
                    composer.S();
                    return Unit.INSTANCE;
                }
                homeScreen.TabIcon(tab, composer, 0);
                return Unit.INSTANCE;
            case 1:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                if (!composer.P(changed & 1, (changed & 3) != 2)) {
                    composer.S();
                    return Unit.INSTANCE;
                }
                // Same call as the default branch, so keep the two in step.
                pf.b(tab.A(composer).b, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                        ((qh_2) composer.j(rh_2.a)).m, composer, 0, 3120, 55294);
                return Unit.INSTANCE;
            case 2:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                if (!composer.P(changed & 1, (changed & 3) != 2)) {
                    composer.S();
                    return Unit.INSTANCE;
                }
                homeScreen.TabIcon(tab, composer, 0);
                return Unit.INSTANCE;
            default:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                if (!composer.P(changed & 1, (changed & 3) != 2)) {
                    composer.S();
                    return Unit.INSTANCE;
                }
                pf.b(tab.A(composer).b, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                        ((qh_2) composer.j(rh_2.a)).m, composer, 0, 3120, 55294);
                return Unit.INSTANCE;
        }
    }
}
