package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.updates.UpdatesUiItemKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Pairs a call to onClick with state.a(...). Cases 0–2 update state before onClick runs, while
 * case 3 and above run onClick first. Keep that order when editing a case.
 */
public final class ResetAndInvokeLambda implements Function0 {
    public final Function0 onClick;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback state;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        final androidx.compose.ui.hapticfeedback.HapticFeedback state = this.state;
        final Function0 onClick = this.onClick;
        switch (this.caseIndex) {
            case 0: {
                // only reads the field so its file class gets initialized
                final float padding = AnimeEpisodeListItemKt.Padding;
                app.compose.BridgesKt.performHapticFeedback(state, 0);
                onClick.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                app.compose.BridgesKt.performHapticFeedback(state, 0);
                onClick.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                // Case 2 passes 9, while every other case passes 0.
                app.compose.BridgesKt.performHapticFeedback(state, 9);
                onClick.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                // only reads the field so its file class gets initialized
                final float indicatorSize = EpisodeDownloadIndicatorKt.IndicatorSize;
                onClick.invoke();
                app.compose.BridgesKt.performHapticFeedback(state, 0);
                return Unit.INSTANCE;
            }
            default: {
                // only reads the field so its file class gets initialized
                // (read a lazy of the updates item file, which that file does not hold here)
                onClick.invoke();
                app.compose.BridgesKt.performHapticFeedback(state, 0);
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * The two constructors differ only in argument order, and both take caseIndex explicitly.
     */
    public ResetAndInvokeLambda(final androidx.compose.ui.hapticfeedback.HapticFeedback state, final Function0 onClick, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.onClick = onClick;
    }
    
    public ResetAndInvokeLambda(final Function0 onClick, final androidx.compose.ui.hapticfeedback.HapticFeedback state, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
        this.state = state;
    }
}
