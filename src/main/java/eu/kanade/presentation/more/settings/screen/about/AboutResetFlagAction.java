/*
 * Sets a shared Compose MutableState to false when invoked as a no-argument callback, and returns
 * Unit.
 */
package eu.kanade.presentation.more.settings.screen.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class AboutResetFlagAction implements Function0 {

    /**
     * Only picks a switch branch, and every branch writes the same value.
     */
    public final int action;

    public final MutableState state;

    public AboutResetFlagAction(int action, MutableState state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        MutableState state = this.state;
        // Whatever the action code, whether 0, 3 or -7, the state ends as Boolean.FALSE, and
        // repeated calls leave it false.
        switch (i) {
            case 0:
                AboutScreen aboutScreen = AboutScreen.INSTANCE;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                AboutScreen aboutScreen2 = AboutScreen.INSTANCE;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                AboutScreen aboutScreen3 = AboutScreen.INSTANCE;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                AboutScreen aboutScreen4 = AboutScreen.INSTANCE;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
