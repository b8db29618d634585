/*
 * Compose content lambda with two roles, chosen by the constructor that ran. Action 0 replays the
 * arguments of the global search screen. Action 1 builds the AI assistant's scaffold from screen
 * state held by its caller. Ten Object fields are shared between the roles and hold different
 * types under each, and invoke casts them back by action. Under action 1 the scaffold receives
 * three remembered composable slots: one built from the coroutine scope and drawer state, one from
 * the snackbar host state, and the main content from the remaining state.
 */
package eu.kanade.presentation.browse;

import android.content.Context;

import eu.kanade.presentation.anime.AnimeContentLambda;
import eu.kanade.presentation.more.settings.screen.ai.AiAssistantContentLambda;
import eu.kanade.presentation.more.settings.screen.ai.AiAssistantScreen;
import eu.kanade.presentation.more.settings.screen.ai.AiAssistantSlotLambda;
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SearchScreenModel;
import eu.kanade.tachiyomi.ui.more.settings.screen.ai.AiAssistantScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import tachiyomi.presentation.core.components.material.ScaffoldKt;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ScreensBridgesKt;

public final class BrowseScaffoldContent implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1. Any value other than 0 leads invoke into the
     * action-1 casts.
     */
    public final int action;
    public final Object stateOrScope;
    public final Object firstActionOrHost;
    public final Object firstHandlerOrScreen;
    public final Object secondHandlerOrListState;
    public final Object thirdHandlerOrState;
    /**
     * Each field name covers both roles. For example, this field holds a Function0 under action 0
     * and the SnackbarHostState under action 1, while extraOrState holds a Function3 or a
     * MutableState.
     */
    public final Object secondActionOrValue;
    public final Object extraOrState;
    public final Object fourthHandlerOrContext;
    public final Object fifthHandlerOrModel;
    public final Object sixthHandlerOrIntState;

    /**
     * The trailing int is not stored.
     */
    public BrowseScaffoldContent(SearchScreenModel.State state, Function0 firstAction, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function0 secondAction, Function3 extra, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, int value) {
        this.action = 0;
        this.stateOrScope = state;
        this.firstActionOrHost = firstAction;
        this.firstHandlerOrScreen = firstHandler;
        this.secondHandlerOrListState = secondHandler;
        this.thirdHandlerOrState = thirdHandler;
        this.secondActionOrValue = secondAction;
        this.extraOrState = extra;
        this.fourthHandlerOrContext = fourthHandler;
        this.fifthHandlerOrModel = fifthHandler;
        this.sixthHandlerOrIntState = sixthHandler;
    }

    /**
     * The fields are assigned in a different order from the parameters. value goes to
     * secondActionOrValue and mutableState2 goes to extraOrState, which is where the action-1
     * casts in invoke read them.
     */
    public BrowseScaffoldContent(CoroutineScope coroutineScope, DrawerState host, SnackbarHostState value, AiAssistantScreen aiAssistantScreen, LazyListState listState, State mutableState, Context context, AiAssistantScreenModel aiAssistantScreenModel, MutableIntState intState, MutableState mutableState2) {
        this.action = 1;
        this.stateOrScope = coroutineScope;
        this.firstActionOrHost = host;
        this.secondActionOrValue = value;
        this.firstHandlerOrScreen = aiAssistantScreen;
        this.secondHandlerOrListState = listState;
        this.thirdHandlerOrState = mutableState;
        this.fourthHandlerOrContext = context;
        this.fifthHandlerOrModel = aiAssistantScreenModel;
        this.sixthHandlerOrIntState = intState;
        this.extraOrState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        final int action = this.action;
        if (action == 0) {
            final SearchScreenModel.State state = (SearchScreenModel.State)this.stateOrScope;
            final Function0 firstAction = (Function0)this.firstActionOrHost;
            final Function1 firstHandler = (Function1)this.firstHandlerOrScreen;
            final Function1 secondHandler = (Function1)this.secondHandlerOrListState;
            final Function1 thirdHandler = (Function1)this.thirdHandlerOrState;
            final Function0 secondAction = (Function0)this.secondActionOrValue;
            final Function3 extra = (Function3)this.extraOrState;
            final Function1 fourthHandler = (Function1)this.fourthHandlerOrContext;
            final Function1 fifthHandler = (Function1)this.fifthHandlerOrModel;
            final Function1 sixthHandler = (Function1)this.sixthHandlerOrIntState;
            // obj2 is not read on this path; the changed flags are always updateChangedFlags(1).
            GlobalSearchScreenKt.GlobalSearchScreen(state, firstAction, firstHandler, secondHandler, thirdHandler, secondAction, extra, fourthHandler, fifthHandler, sixthHandler, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
        }
        final CoroutineScope coroutineScope = (CoroutineScope)this.stateOrScope;
        final DrawerState host = (DrawerState)this.firstActionOrHost;
        final SnackbarHostState value = (SnackbarHostState)this.secondActionOrValue;
        final AiAssistantScreen aiAssistantScreen = (AiAssistantScreen)this.firstHandlerOrScreen;
        final LazyListState listState = (LazyListState)this.secondHandlerOrListState;
        final State mutableState = (State)this.thirdHandlerOrState;
        final Context context = (Context)this.fourthHandlerOrContext;
        final AiAssistantScreenModel aiAssistantScreenModel = (AiAssistantScreenModel)this.fifthHandlerOrModel;
        final MutableIntState intState = (MutableIntState)this.sixthHandlerOrIntState;
        final MutableState mutableState2 = (MutableState)this.extraOrState;
        final Composer composer = (Composer)o;
        final int intValue2 = ((Integer)o2).intValue();
        // The lowest bit of o2 and whether (o2 & 3) != 2 go to shouldExecute. When it returns
        // false, skipToGroupEnd runs and the scaffold is skipped.
        if (composer.shouldExecute((intValue2 & 0x3) != 0x2, intValue2 & 0x1)) {
            // The colour from surfaceColor becomes the scaffold's content colour, and
            // WindowInsets(0, 0, 0, 0) gives the scaffold empty insets.
            final long contentColor = ScreensBridgesKt.surfaceColor(composer, 0);
            final WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            // The three slot lambdas are built anew on each execution. rememberComposableLambda
            // keeps one composable lambda per fixed integer key and swaps in the new block, so
            // each slot's key has to stay distinct and unchanged.
            final AiAssistantSlotLambda aiAssistantSlotLambda = new AiAssistantSlotLambda(1, coroutineScope, host);
            final AnimeContentLambda animeContentLambda = new AnimeContentLambda(value, 4);
            final AiAssistantContentLambda aiAssistantContentLambda = new AiAssistantContentLambda(aiAssistantScreen, listState, mutableState, context, coroutineScope, aiAssistantScreenModel, intState, value, mutableState2);
            // The slot from the scope and drawer goes in the third argument, the snackbar slot in
            // the sixth, and the main content in the thirteenth. Nulls, 0, 0L and false fill the
            // other positions, and the trailing ints 196992, 384 and 2779 are passed as given.
            ScaffoldKt.Scaffold(null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1336378102, true, aiAssistantSlotLambda, composer, 54), null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-450160951, true, animeContentLambda, composer, 54), null, 0, contentColor, 0L, insets, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-1147489478, true, aiAssistantContentLambda, composer, 54), composer, 196992, 384, 2779);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
