package eu.kanade.tachiyomi.ui.home;

import eu.kanade.core.preference.PreferenceMutableState;
import eu.kanade.presentation.util.Tab;
import eu.kanade.presentation.util.WindowSizeKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import tachiyomi.domain.anime.model.Anime;
import tachiyomi.presentation.core.components.material.NavigationRailKt;

/**
 * classId sets which types first and second must hold. 0 needs a FeedManageScreenModel and state,
 * 1 an Anime and Function0, and 2 a HomeScreen and Tab. Any other id needs an State and a
 * PreferenceMutableState.
 */
public final class HomeComposableLambda implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;

    public HomeComposableLambda(Object first, MutableState state, int classId) {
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
                MutableState mutableState = (MutableState) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean modelChanged = composer.changedInstance(feedManageScreenModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The FeedManageLambda is rebuilt and stored through k0 only when composer.h
                    // flags the model or the slot holds androidx.compose.runtime.Composer.Companion.getEmpty(); otherwise the earlier instance
                    // is reused. mutableState is not part of this check, so a new state with the
                    // same model keeps the old callback.
                    if (modelChanged || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new FeedManageLambda(0, feedManageScreenModel, mutableState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    androidx.compose.material3.ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, FeedManageScreenKt.getDeleteButtonText(),
                            composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Anime anime = (Anime) first;
                Function0 onClick = (Function0) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // Flags are fixed at 1 whatever rawChanged holds; case 2 does the same.
                FeedScreenKt.AnimeFeedItem(anime, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                HomeScreen homeScreen = (HomeScreen) first;
                Tab tab = (Tab) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                homeScreen.renderTab(tab, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                State composeStateHolder = (State) first;
                PreferenceMutableState preferenceMutableState = (PreferenceMutableState) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Each branch calls composer.Z with its own key before the shared
                    // composer.endReplaceGroup(). Any new branch needs its own Z call to keep that order.
                    // Narrow windows draw nothing.
                    if (WindowSizeKt.isWideScreen(composer, 0)) {
                        composer.startReplaceGroup(463960144);
                        NavigationRailKt.NavigationRail(null, 16L, 16L, null,
                                (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-400021112, true, new NavigationRailContentLambda(composeStateHolder, preferenceMutableState, 2), composer, 54),
                                composer, 196608);
                    } else {
                        composer.startReplaceGroup(458781501);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
