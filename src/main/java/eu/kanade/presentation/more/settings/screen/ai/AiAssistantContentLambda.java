/*
 * Carries the values the AI assistant's chat needs. When the scaffold invokes it with the content
 * padding, a composer and change bits, it either draws the screen's ChatContent with those values
 * or skips the drawing. The fields are set once in the constructor, and each invocation only reads
 * them.
 */
package eu.kanade.presentation.more.settings.screen.ai;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import eu.kanade.tachiyomi.ui.more.settings.screen.ai.AiAssistantScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * The AI assistant scaffold's content: the chat of the screen model's state and the input bar,
 * inside the scaffold's padding.
 */
public final class AiAssistantContentLambda implements Function3 {
    public final AiAssistantScreen screen;
    public final LazyListState listState;
    public final State state;
    public final Context context;
    public final CoroutineScope scope;
    public final AiAssistantScreenModel screenModel;
    public final MutableIntState shownCount;
    public final SnackbarHostState snackbarHostState;
    public final MutableState input;

    public AiAssistantContentLambda(AiAssistantScreen screen, LazyListState listState, State state, Context context, CoroutineScope scope, AiAssistantScreenModel screenModel, MutableIntState shownCount, SnackbarHostState snackbarHostState, MutableState input) {
        this.screen = screen;
        this.listState = listState;
        this.state = state;
        this.context = context;
        this.scope = scope;
        this.screenModel = screenModel;
        this.shownCount = shownCount;
        this.snackbarHostState = snackbarHostState;
        this.input = input;
    }

    @Override
    public final Object invoke(Object padding, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // When the caller left the padding's change state open, the composer compares the padding
        // with its last value: 4 marks it changed, 2 unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // The chat is drawn when the masked bits don't read 18 (which carries the 2 of an
        // unchanged padding) or when bit 1 forces a run. Otherwise the group keeps what it drew
        // before.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            // Passes 0 as the change bits, so ChatContent checks each argument itself.
            screen.ChatContent((PaddingValues) padding, listState, state, context, scope, screenModel, shownCount, snackbarHostState, input, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
