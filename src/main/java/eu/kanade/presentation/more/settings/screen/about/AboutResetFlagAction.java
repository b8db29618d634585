package eu.kanade.presentation.more.settings.screen.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import t1.b1_2;

/**
 * Zero-argument callback that writes false into state.
 */
public final class AboutResetFlagAction implements Function0 {

    public final int action;

    public final b1_2 state;

    public AboutResetFlagAction(int action, b1_2 state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        b1_2 state = this.state;
        // Every action value, including unlisted ones, does the same write, so action never
        // changes the outcome. Repeated calls leave state false.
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
