/*
 * Draws a slot of the AI assistant's scaffold chosen by kind. Only kind 1, the top bar, is
 * handled; it gets the scope and drawer state given at construction plus the scroll behavior
 * passed at invocation.
 */
package eu.kanade.presentation.more.settings.screen.ai;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Slots of the AI assistant's scaffold picked by kind. Kind 1 is its top bar, whose menu button
 * opens the chats drawer in scope.
 */
public final class AiAssistantSlotLambda implements Function3 {
    public final int kind;
    public final CoroutineScope scope;
    public final DrawerState drawerState;

    public AiAssistantSlotLambda(int kind, CoroutineScope scope, DrawerState drawerState) {
        this.kind = kind;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke(Object scrollBehavior, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // Any other kind fails at the first invocation, not at construction.
        if (this.kind != 1) {
            throw new IllegalArgumentException("AiAssistantSlotLambda kind " + this.kind);
        }
        // An open change state for the scroll behavior is settled by comparing it with its last
        // value: 4 means changed, 2 unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scrollBehavior) ? 4 : 2;
        }
        // The top bar is drawn unless the bits read 18, which carries an unchanged scroll
        // behavior, and bit 1 doesn't force a run.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            AiAssistantScreenKt.AiAssistantTopBar(scope, drawerState, (TopAppBarScrollBehavior) scrollBehavior, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
