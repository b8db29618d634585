/*
 * Recomposes one of two text composables of the AI assistant screen with a stored string, choosing
 * by mode: 0 calls TextContent, and any other value calls AlternateTextContent.
 */
package eu.kanade.presentation.more.settings.screen.ai;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AiAssistantTextContent implements Function2 {

    public final int mode;

    public final AiAssistantScreen screen;

    public final String text;

    /**
     * The third int parameter is unused, and only mode, screen and text are kept.
     */
    public AiAssistantTextContent(AiAssistantScreen screen, String text, int i, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        AiAssistantScreen aiAssistantScreen = this.screen;
        String str = this.text;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                aiAssistantScreen.TextContent(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                aiAssistantScreen.AlternateTextContent(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
