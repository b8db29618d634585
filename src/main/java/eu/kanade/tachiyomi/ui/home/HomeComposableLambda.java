package eu.kanade.tachiyomi.ui.home;

import eu.kanade.core.preference.PreferenceMutableState;
import eu.kanade.presentation.util.Tab;
import eu.kanade.presentation.util.WindowSizeKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.db_2;
import app.ui2.j2_2;
import app.ui2.l2_2;

import t1.b1_2;
import t1.f3_2;

import tachiyomi.domain.anime.model.Anime;
import tachiyomi.presentation.core.components.material.NavigationRailKt;

/**
 * classId sets which types first and second must hold. 0 needs a FeedManageScreenModel and state,
 * 1 an Anime and Function0, and 2 a HomeScreen and Tab. Any other id needs an f3_2 and a
 * PreferenceMutableState.
 */
public final class HomeComposableLambda implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;

    public HomeComposableLambda(Object first, b1_2 state, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = state;
    }

    /**
     * The third int is not stored.
     */
    public HomeComposableLambda(Serializable first, Object second, int unused, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.classId;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0: {
                FeedManageScreenModel feedManageScreenModel = (FeedManageScreenModel) first;
                b1_2 mutableState = (b1_2) second;
                t1.s_2 composer = (t1.s_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    boolean modelChanged = composer.h(feedManageScreenModel);
                    Object rememberedValue = composer.M();
                    // The FeedManageLambda is rebuilt and stored through k0 only when composer.h
                    // flags the model or the slot holds t1.n_2.a; otherwise the earlier instance
                    // is reused. mutableState is not part of this check, so a new state with the
                    // same model keeps the old callback.
                    if (modelChanged || rememberedValue == t1.n_2.a) {
                        rememberedValue = new FeedManageLambda(0, feedManageScreenModel, mutableState);
                        composer.k0(rememberedValue);
                    }
                    db_2.p((Function0) rememberedValue, null, false, null, null, null, ComposableSingletons$FeedManageScreenKt.lambda,
                            composer, 805306368, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Anime anime = (Anime) first;
                Function0 onClick = (Function0) second;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                // Flags are fixed at 1 whatever rawChanged holds; case 2 does the same.
                FeedScreenKt.AnimeFeedItem(anime, onClick, composer, t1.b_2.v(1));
                return Unit.INSTANCE;
            }
            case 2: {
                HomeScreen homeScreen = (HomeScreen) first;
                Tab tab = (Tab) second;
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                homeScreen.renderTab(tab, composer, t1.b_2.v(1));
                return Unit.INSTANCE;
            }
            default: {
                f3_2 composeStateHolder = (f3_2) first;
                PreferenceMutableState preferenceMutableState = (PreferenceMutableState) second;
                t1.s_2 composer = (t1.s_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Each branch calls composer.Z with its own key before the shared
                    // composer.p(false). Any new branch needs its own Z call to keep that order.
                    // Narrow windows draw nothing.
                    if (WindowSizeKt.isWideScreen(composer)) {
                        composer.Z(463960144);
                        NavigationRailKt.NavigationRail(null, ((j2_2) composer.j(l2_2.a)).I, 0L, null,
                                b2.v_2.e(-400021112, new NavigationRailContentLambda(composeStateHolder, preferenceMutableState, 2), composer),
                                composer, 196608);
                    } else {
                        composer.Z(458781501);
                    }
                    composer.p(false);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
