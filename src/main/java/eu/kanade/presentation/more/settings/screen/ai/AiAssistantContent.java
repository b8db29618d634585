package eu.kanade.presentation.more.settings.screen.ai;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AiAssistantContent implements Function2 {

    // 0 restarts the section content, 1 restarts the screen content
    public final int mode;

    public final AiAssistantScreen screen;

    public final int arg;

    /**
     * The two-argument constructor gives mode 1 and the three-argument one gives mode 0. The third
     * int is ignored.
     */
    public AiAssistantContent(AiAssistantScreen screen, int arg) {
        this.mode = 1;
        this.screen = screen;
        this.arg = arg;
    }

    public AiAssistantContent(AiAssistantScreen screen, int arg, int i) {
        this.mode = 0;
        this.screen = screen;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.arg;
        AiAssistantScreen aiAssistantScreen = this.screen;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                aiAssistantScreen.SectionContent(i, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // In mode 1, arg is combined as arg | 1 before updateChangedFlags. For example, 4 becomes 5 and
                // 5 stays 5. Mode 0 passes arg unchanged as the section argument.
                aiAssistantScreen.Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
