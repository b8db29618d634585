package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;

import tachiyomi.domain.source.model.SavedSearch;

/**
 * classId 0 expects target to be a SavedSearch and any other id expects a screen. The wrong type
 * throws ClassCastException on invoke.
 */
public final class SavedSearchLambda implements Function2 {
    public final int classId;
    public final Object target;

    public SavedSearchLambda(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.classId;
        Object target = this.target;
        switch (id) {
            case 0: {
                SavedSearch savedSearch = (SavedSearch) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                // If the low two bits of changed are 2, the name is not drawn and composer.S()
                // runs instead.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    pf.b(savedSearch.name, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                w8.a_2 screen = (b9.a_2) target;
                t1.s_2 composer = (t1.s_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                if (composer.P(1 & changed, (changed & 3) != 2)) {
                    // The screen is always called with 0, whatever flags arrived.
                    screen.a(0, composer);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
