/*
 * Change listener for a stepped control. It forwards a new step to onChange and then triggers
 * haptic feedback, but only when that step differs from the captured current one. Variants 0 and 1
 * behave the same and take a Float; any other variant takes an Integer.
 */
package eu.kanade.presentation.player.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StepChangeListener implements Function1 {
    public final int variant;
    public final int current;
    public final Function1 onChange;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback haptics;

    public StepChangeListener(int current, Function1 onChange, androidx.compose.ui.hapticfeedback.HapticFeedback haptics, int variant) {
        this.variant = variant;
        this.current = current;
        this.onChange = onChange;
        this.haptics = haptics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                {
                    // The cast to int truncates toward zero: 3.9 becomes 3 and -0.5 becomes 0. So
                    // with current 3, an input of 3.9 does nothing.
                    int step = (int) ((Float) value).floatValue();
                    if (step != this.current) {
                        this.onChange.invoke(Integer.valueOf(step));
                        // Feedback comes after the onChange call, and it is skipped along with
                        // that call when the step is unchanged.
                        app.compose.BridgesKt.performHapticFeedback(this.haptics, 9);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int step = (int) ((Float) value).floatValue();
                    if (step != this.current) {
                        this.onChange.invoke(Integer.valueOf(step));
                        app.compose.BridgesKt.performHapticFeedback(this.haptics, 9);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer step = (Integer) value;
                    // The Integer is compared by its int value, not by identity, so any boxed copy
                    // of the current step is ignored.
                    if (step.intValue() == this.current) {
                        return Unit.INSTANCE;
                    }
                    this.onChange.invoke(step);
                    app.compose.BridgesKt.performHapticFeedback(this.haptics, 9);
                    return Unit.INSTANCE;
                }
        }
    }
}
